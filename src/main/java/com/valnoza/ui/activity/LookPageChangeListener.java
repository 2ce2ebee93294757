/*
 * Keeps the two tab headers on the look editor in step with the ViewPager by selecting the header
 * of the page that becomes current. Scroll offsets and scroll state changes are ignored.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.ViewPager;

class LookPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewPersonLookActivity activity;

    LookPageChangeListener(NewPersonLookActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * ViewPager calls this both for swipes and for setCurrentItem, so the headers follow page
     * changes made either way.
     */
    @Override
    public void onPageSelected(int position) {
        // There are only two tabs, so any position other than 0 selects lookProductTab. Exactly one tab
        // stays selected.
        if (position == 0) {
            activity.popularityTab.setSelected(true);
            activity.lookProductTab.setSelected(false);
        } else {
            activity.lookProductTab.setSelected(true);
            activity.popularityTab.setSelected(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
