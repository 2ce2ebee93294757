/*
 * Shows a countdown in HomeFragment's boxDownTimeView, formatting each remaining time value and
 * hiding the view when the countdown ends.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownListener;

/**
 * 首页
 *
 */
class HomeLocationCountdownCallback implements CountDownListener {

    final HomeFragment fragment;

    HomeLocationCountdownCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        // Visibility is set only if it isn't already visible, so after the first tick each tick
        // only updates the text.
        if (fragment.boxDownTimeView.getVisibility() != View.VISIBLE) {
            fragment.boxDownTimeView.setVisibility(View.VISIBLE);
        }
        fragment.boxDownTimeView.setText(CommonUtils.formatCountdown(l));
    }

    @Override
    public void onFinish() {
        fragment.boxDownTimeView.setVisibility(View.GONE);
    }
}
