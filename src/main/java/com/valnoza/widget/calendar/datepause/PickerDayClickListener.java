/*
 * Forwards a clicked view and its position to the picker view's current listener.
 */
package com.valnoza.widget.calendar.datepause;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;

class PickerDayClickListener implements ViewPositionCallback {

    final CalendarDatePausePickerView pickerView;

    PickerDayClickListener(CalendarDatePausePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        // The listener is read on each click, so one set later still gets clicks, and clicks
        // before then are dropped.
        if (pickerView.listener != null) {
            pickerView.listener.onClickFromAdapter(view, position);
        }
    }
}
