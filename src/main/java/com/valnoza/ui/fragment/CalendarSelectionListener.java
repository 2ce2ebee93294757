/*
 * Keeps a button's selected state in step with a calendar picker: whenever the callback fires, the
 * button is selected only if the picker's selected day is non-empty.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.Button;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.calendar.CalendarPickerView;

class CalendarSelectionListener implements ViewPositionCallback {
    final GownFragment fragment;
    final Button button;
    final CalendarPickerView calendarView;

    CalendarSelectionListener(GownFragment fragment, Button button, CalendarPickerView calendarView) {
        this.fragment = fragment;
        this.button = button;
        this.calendarView = calendarView;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        // The view and position passed in are not used; the state is read fresh from the calendar
        // each time.
        button.setSelected(CommonUtils.isNotEmpty(calendarView.getSelectDay()));
    }
}
