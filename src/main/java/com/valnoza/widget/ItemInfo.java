/*
 * Holder that pairs a page item with its position and a scrolling flag.
 */
package com.valnoza.widget;

  class ItemInfo {
    Object item;
    int position;
    boolean scrolling;
}
