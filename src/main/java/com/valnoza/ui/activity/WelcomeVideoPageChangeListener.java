/*
 * Reacts to page changes in the welcome pager. It highlights the matching indicator, paints the
 * root with that page's color and resizes the pager from cardWidth. The last page uses a shorter
 * ratio and starts the button animation. Other pages show the skip text and indicators and hide
 * the welcome button.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

class WelcomeVideoPageChangeListener implements ViewPager.OnPageChangeListener {
    final WelcomeVideoActivity activity;

    WelcomeVideoPageChangeListener(WelcomeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions past the indicator's child count skip the highlight instead of asking for a
        // missing dot.
        if (position < activity.indicatorLayout.getChildCount()) {
            activity.highlightIndicator(position);
        }
        // backgroundColors needs a parseable color string for each page index, because
        // Color.parseColor throws IllegalArgumentException on a bad value.
        activity.rootLayout.setBackgroundColor(Color.parseColor(activity.backgroundColors[position]));

        int layoutHeight;
        if (position == activity.guideImages.length - 1) {
            // Multiplying before dividing keeps integer precision. For example, a cardWidth of 300
            // gives 143700 / 280 = 513 here.
            layoutHeight = activity.cardWidth * 479 / 280;
            activity.startButtonAnimation();
        } else {
            // With a cardWidth of 280 the height is 510, which is taller than the last page's 479.
            layoutHeight = activity.cardWidth * 510 / 280;
            activity.skipText.setVisibility(View.VISIBLE);
            activity.indicatorLayout.setVisibility(View.VISIBLE);
            activity.welcomeButton.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.viewPager.getLayoutParams();
        params.height = layoutHeight;
        activity.viewPager.setLayoutParams(params);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
