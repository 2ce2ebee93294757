/*
 * Drives the box countdown label of SearchProductResultActivity. Each tick makes the label visible
 * if needed and writes the remaining time as formatted by CommonUtils.formatCountdown; when the
 * countdown finishes, the label is hidden.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownListener;

/**
 * 搜索结果页-倒计时监听
 */
class CountdownListener implements CountDownListener {

    final SearchProductResultActivity activity;

    CountdownListener(SearchProductResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.boxdownTimeView.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long leftTime) {
        // Visibility is set only when the label is not already shown, so later ticks just update
        // the text.
        if (activity.boxdownTimeView.getVisibility() != View.VISIBLE) {
            activity.boxdownTimeView.setVisibility(View.VISIBLE);
        }
        activity.boxdownTimeView.setText(CommonUtils.formatCountdown(leftTime));
    }
}
