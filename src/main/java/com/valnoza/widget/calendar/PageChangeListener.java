/*
 * Reacts only to page selection: it updates the picker's title for the new page index and calls
 * refreshAdjacent on its CalendarAdapter with that index. The scroll callbacks do nothing.
 */
package com.valnoza.widget.calendar;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CalendarPickerView picker;

    PageChangeListener(CalendarPickerView view) {
        this.picker = view;
    }

    /**
     * Required by the interface but unused.
     */
    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {

        picker.setCalendarTitle(i);

        picker.adapter.refreshAdjacent(i);
    }
}
