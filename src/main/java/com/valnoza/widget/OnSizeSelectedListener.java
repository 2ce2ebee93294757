package com.valnoza.widget;

/** Told which size a product picker settled on: the kind of item and the product's index. */
public interface OnSizeSelectedListener {
    void onSizeSelected(int type, int productIndex);
}
