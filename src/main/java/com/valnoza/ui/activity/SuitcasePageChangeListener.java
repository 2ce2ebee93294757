/*
 * Runs SuitcaseActivity's login check whenever its pager moves.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

class SuitcasePageChangeListener implements OnPageChangeListener {
    final SuitcaseActivity activity;

    SuitcasePageChangeListener(SuitcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called on every scroll frame as well as on selection, so the check also runs while the
        // user drags, before a page settles. Scroll state changes are ignored.
        this.activity.redirectIfNotLoggedIn(position);
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.redirectIfNotLoggedIn(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
