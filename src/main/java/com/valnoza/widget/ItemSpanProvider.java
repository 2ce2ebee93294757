/*
 * Supplies an int span value for the item at a given position.
 */
package com.valnoza.widget;

/*用来决定Item所占的宽度*/
public interface ItemSpanProvider {

    int getItemSpan(int position);

}
