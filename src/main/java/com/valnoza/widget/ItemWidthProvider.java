/*
 * Supplies an int width value for the item at a given position.
 */
package com.valnoza.widget;

public interface ItemWidthProvider {

    int getItemWidth(int position);

}
