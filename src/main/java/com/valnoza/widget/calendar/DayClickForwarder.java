/*
 * Relays a day tap to the CalendarPickerView. When autoNext is on and hasOutOfMonthSelection
 * returns true, the pager first moves forward one page with animation. The picker's listener, if
 * set, then receives the same view and position.
 */
package com.valnoza.widget.calendar;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;

class DayClickForwarder implements ViewPositionCallback {
    final CalendarPickerView picker;

    DayClickForwarder(CalendarPickerView view) {
        picker = view;
    }

    public void onViewPositioned(View view, int position) {
        if (picker.autoNext && picker.hasOutOfMonthSelection()) {
            picker.viewPager.setCurrentItem(picker.viewPager.getCurrentItem() + 1, true);
        }

        if (picker.listener != null) {
            picker.listener.onClickFromAdapter(view, position);
        }
    }
}
