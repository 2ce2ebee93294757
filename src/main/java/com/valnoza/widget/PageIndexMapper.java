/*
 * Maps one page index to another integer; the rule belongs to implementers.
 */
package com.valnoza.widget;

public interface PageIndexMapper {

    int mapPageIndex(int index);
}
