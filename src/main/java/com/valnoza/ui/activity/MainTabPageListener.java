/*
 * Keeps NewSuitcaseActivity's header controls in step with its ViewPager. Page 0 shows the history
 * controls, any other page shows the cart editing controls, and every selection is passed to
 * guardLoginPage.
 */
package com.valnoza.ui.activity;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

import com.valnoza.ui.fragment.ShoppingCarFragment;

class MainTabPageListener implements ViewPager.OnPageChangeListener {
    final NewSuitcaseActivity activity;

    MainTabPageListener(NewSuitcaseActivity newSuitcaseActivity) {
        this.activity = newSuitcaseActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // Returning to page 0 resets the edit controls and takes the fragment at index 1 out of
        // edit mode. That fragment must be a ShoppingCarFragment, or the cast fails.
        if (i == 0) {
            this.activity.editCartLayout.setVisibility(View.GONE);
            this.activity.historyLayout.setVisibility(View.VISIBLE);
            this.activity.completeText.setVisibility(View.GONE);
            this.activity.editIcon.setVisibility(View.VISIBLE);
            ((ShoppingCarFragment) this.activity.fragments.get(1)).exitEdit();
        } else {
            // Any page other than 0 shows editCartLayout and hides historyLayout. The panels are left
            // as they are.
            this.activity.editCartLayout.setVisibility(View.VISIBLE);
            this.activity.historyLayout.setVisibility(View.GONE);
        }
        // Runs for every selected page, after the visibility changes.
        this.activity.guardLoginPage(i);
    }
}
