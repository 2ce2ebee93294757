/*
 * Mutable record for one pager page: its adapter item, position, scroll flag and layout fractions.
 */
package com.valnoza.widget;

class PageItemInfo {
    Object item;
    int position;
    boolean scrolling;
    float offset;
    float widthFactor;
}
