/*
 * Drives the fragment's box countdown text. Each tick makes it visible and writes the remaining
 * time as formatted by CommonUtils.formatCountdown, and finishing hides it.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownListener;

class CountdownListener2 implements CountDownListener {
    final NewHomePopularityLookFragment fragment;

    CountdownListener2(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        this.fragment.boxDownTimeText.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long remaining) {
        // Visibility is set only when it differs, so text that was gone reappears on the first
        // tick.
        if (this.fragment.boxDownTimeText.getVisibility() != View.VISIBLE) {
            this.fragment.boxDownTimeText.setVisibility(View.VISIBLE);
        }

        this.fragment.boxDownTimeText.setText(CommonUtils.formatCountdown(remaining));
    }
}
