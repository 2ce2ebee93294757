/*
 * Reacts only to page selection in the wish fragment's pager. Selecting page 1 hides both the top
 * image and the clothes view. Any other page restores the clothes view to the stored
 * wishClothesVisibility; the top image is not changed on that path.
 */
package com.valnoza.ui.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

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
            fragment.topImage.setVisibility(View.GONE);
            fragment.wishClothesView.setVisibility(View.GONE);
        } else {
            fragment.wishClothesView.setVisibility(fragment.wishClothesVisibility);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing
    }
}
