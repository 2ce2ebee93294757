package com.valnoza.widget.wheelview;

/**
 * A named listener for a {@link LoopView}'s settled item. The wheel calls onItemSelected; implementations name it
 * onSelected or onTimeChanged (each hands on to the next; empty unless overridden).
 */
public interface WheelSelectListener extends OnItemSelectedListener {

    @Override
    default void onItemSelected(int index) {
        onSelected(index);
    }

    default void onSelected(int index) {
        onTimeChanged(index);
    }

    default void onTimeChanged(int index) {
    }
}
