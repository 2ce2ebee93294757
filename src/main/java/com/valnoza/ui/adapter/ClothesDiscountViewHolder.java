/*
 * Plain holder for two text views plus the discount list adapter it belongs to; nothing here
 * assigns the views.
 */
package com.valnoza.ui.adapter;

import android.widget.TextView;

class ClothesDiscountViewHolder {
    TextView nameView;
    TextView valueView;

    ClothesDiscountViewHolder(com.valnoza.ui.adapter.ClothesDiscountAdapter adapter) {
        this.adapter = adapter;
    }

    final com.valnoza.ui.adapter.ClothesDiscountAdapter adapter;
}
