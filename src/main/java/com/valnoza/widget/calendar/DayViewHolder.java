/*
 * Caches a day cell's two text views so getView can skip repeated findViewById calls.
 */
package com.valnoza.widget.calendar;

import android.widget.TextView;

class DayViewHolder {

    TextView dayText;

    TextView returnMark;

    final DayAdapter adapter;

    DayViewHolder(DayAdapter adapter) {
        this.adapter = adapter;
    }
}
