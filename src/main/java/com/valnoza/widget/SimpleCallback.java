/*
 * A minimal callback with one no-argument method, onDone, and no result value.
 */
package com.valnoza.widget;

public interface SimpleCallback {
    void onDone();
}
