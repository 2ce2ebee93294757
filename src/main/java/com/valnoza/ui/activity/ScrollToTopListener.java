/*
 * Shows SearchProductResultActivity's backButton once the list has scrolled at least one screen
 * height, and hides it below that; scroll-start and state-change events are ignored.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

/**
 * 搜索结果页-滚动监听（控制回到顶部按钮显示）
 */
class ScrollToTopListener implements ScrollListener {

    final SearchProductResultActivity activity;

    ScrollToTopListener(SearchProductResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrolled(int verticalScrollOffset, boolean downScroll, boolean upScroll) {
        // The comparison is inclusive: with a 1920 px screen, an offset of 1920 shows the button
        // and 1919 hides it.
        if (verticalScrollOffset >= ResourceUtils.getScreenHeight()) {
            activity.backButton.setVisibility(View.VISIBLE);
        } else {
            activity.backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {
    }
}
