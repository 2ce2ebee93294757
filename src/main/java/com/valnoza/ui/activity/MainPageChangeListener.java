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
        // Page 0 shows loadingAnimView in place of homeTabImage. INVISIBLE keeps its layout space
        // on other pages.
        if (position == 0) {
            activity.homeTabImage.setVisibility(View.GONE);
            activity.loadingAnimView.setVisibility(View.VISIBLE);
        } else {
            activity.homeTabImage.setVisibility(View.VISIBLE);
            activity.loadingAnimView.setVisibility(View.INVISIBLE);
        }
        try {
            // Tab views sit at even child indices, e.g. page 2 maps to child 4. Any exception is
            // swallowed, so the page change still stands.
            final View childAt = activity.tabContainer.getChildAt(position * 2);
            activity.selectTabView(childAt);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
