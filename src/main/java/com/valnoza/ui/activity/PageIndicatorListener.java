/*
 * Updates the picture counter on the detail page as "current/total" whenever a pager page is
 * selected.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.valnoza.utils.CommonUtils;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final GownDetailActivity activity;

    PageIndicatorListener(GownDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        if (CommonUtils.isNotEmpty(activity.dressDetail.picture)) {
            // If no pictures are loaded, the counter is left unchanged.
            try {
                int total = activity.dressDetail.picture.size();
                // The modulo maps a position back into range. For example, position 7 with 5
                // pictures shows 3/5.
                int current = position % total;
                activity.pictureIndexText.setText((current + 1) + "/" + total);
            } catch (Exception e) {
            }
        }
    }
}
