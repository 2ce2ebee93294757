package com.valnoza.ui.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 * Shows the clothes view only when off page 1; page 1 also hides the overlay.
 */
class WishPageChangeListener implements ViewPager.OnPageChangeListener {
    private final WishFragment fragment;

    WishPageChangeListener(WishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // nothing
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            fragment.overlay.setVisibility(View.GONE);
            fragment.clothesView.setVisibility(View.GONE);
        } else {
            // Restores the visibility the fragment last recorded instead of forcing it visible.
            fragment.clothesView.setVisibility(fragment.clothesVisibility);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing
    }
}
