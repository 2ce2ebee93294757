package com.valnoza.widget.wheelview;

/** A named listener for a {@link LoopView}'s settled item (the same call as {@link OnItemSelectedListener}). */
public interface WheelSelectListener extends OnItemSelectedListener {
}
