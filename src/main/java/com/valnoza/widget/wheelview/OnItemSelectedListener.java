package com.valnoza.widget.wheelview;

/** Told the index that a {@link LoopView} settled on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
