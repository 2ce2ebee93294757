/*
 * Reports one integer count through getRealCount.
 */
package com.fentenor.editor;

public interface IAdhocCount {
    int getRealCount();
}
