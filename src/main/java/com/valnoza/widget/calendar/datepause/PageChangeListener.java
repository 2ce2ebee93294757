/*
 * Keeps the picker view's title and pages in step with the ViewPager. Only page selection does
 * anything; scroll callbacks are empty.
 */
package com.valnoza.widget.calendar.datepause;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final CalendarDatePausePickerView pickerView;

    PageChangeListener(CalendarDatePausePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onPageSelected(int position) {
        // The title is set from the page offset that the adapter maps to this position. The
        // neighbouring pages are then refreshed around the new position.
        pickerView.setCalendarTitle(pickerView.adapter.getPageOffset(position));
        pickerView.adapter.refreshNeighbors(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
