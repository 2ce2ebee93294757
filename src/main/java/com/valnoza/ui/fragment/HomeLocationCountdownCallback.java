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
        // Visibility is set only if the view is hidden, so later ticks only update the text.
        if (fragment.tipView.getVisibility() != View.VISIBLE) {
            fragment.tipView.setVisibility(View.VISIBLE);
        }
        fragment.tipView.setText(CommonUtils.formatCountdown(l));
    }

    @Override
    public void onFinish() {
        // The tip disappears once the countdown ends.
        fragment.tipView.setVisibility(View.GONE);
    }
}
