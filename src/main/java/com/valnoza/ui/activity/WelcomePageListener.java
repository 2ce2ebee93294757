/*
 * Switches the welcome pager between its page indicator and the login image as pages change.
 */
package com.valnoza.ui.activity;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

class WelcomePageListener implements ViewPager.OnPageChangeListener {
    final NewWelcomeActivity activity;

    WelcomePageListener(NewWelcomeActivity newWelcomeActivity) {
        this.activity = newWelcomeActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // Only the page at index 3 shows the login image and hides the indicator. For example,
        // moving from index 3 back to 2 hides the image again.
        if (i == 3) {
            this.activity.loginImage.setVisibility(View.VISIBLE);
            this.activity.pageIndicator.setVisibility(View.GONE);
            return;
        }
        this.activity.loginImage.setVisibility(View.GONE);
        this.activity.pageIndicator.setVisibility(View.VISIBLE);
    }
}
