/*
 * Callback that receives the position of the item the user tapped.
 */
package com.valnoza.ui.adapter;

public interface HuabeiSelectListener {

    void onSelected(int index);
}
