/*
 * Keeps the given button's selected state in step with the calendar picker.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.Button;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.calendar.CalendarPickerView;

/**
 * 日历选择监听器
 * 根据是否已选择日期更新按钮状态
 */
class DateSelectListener implements ViewPositionCallback {

    final GownActivity activity;
    final Button button;
    final CalendarPickerView view;

    DateSelectListener(GownActivity activity, Button button, CalendarPickerView view) {
        this.activity = activity;
        this.button = button;
        this.view = view;
    }

    @Override
    public void onViewPositioned(View positionedView, int viewPosition) {
        // Both arguments are ignored. The state is read fresh from the picker on each call, so the
        // button is selected exactly while getSelectDay() is non-empty.
        button.setSelected(CommonUtils.isNotEmpty(view.getSelectDay()));
    }
}
