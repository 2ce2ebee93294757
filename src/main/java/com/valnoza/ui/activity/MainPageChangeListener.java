/*
 * Reacts to MainActivity's page selection by swapping the home tab icon and selecting the matching
 * tab view in newTabContainer.
 */
package com.valnoza.ui.activity;

import android.view.View;

/**
 * 页面切换监听器
 */
class MainPageChangeListener implements com.valnoza.widget.OnPageChangeCallback {

    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 shows lottieTabHome in place of ivTabHome. INVISIBLE keeps its layout space
        // on other pages.
        if (position == 0) {
            activity.ivTabHome.setVisibility(View.GONE);
            activity.lottieTabHome.setVisibility(View.VISIBLE);
        } else {
            activity.ivTabHome.setVisibility(View.VISIBLE);
            activity.lottieTabHome.setVisibility(View.INVISIBLE);
        }
        try {
            // The tab for a page is taken at child index position * 2, e.g. page 2 selects child
            // 4. Any exception from the lookup or from selectTab is swallowed, and the page change
            // goes on.
            final View childAt = activity.newTabContainer.getChildAt(position * 2);
            activity.selectTab(childAt);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
