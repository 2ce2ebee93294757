/*
 * Drives the countdown label in boxDownTimeView: each tick makes the label visible if needed and
 * writes the formatted remaining time, and finishing hides the label.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownListener;

class ClothesCountdownListener implements CountDownListener {
    final ClothesFragment clothesFragment;

    ClothesCountdownListener(ClothesFragment clothesFragment) {
        this.clothesFragment = clothesFragment;
    }

    @Override
    public void onTick(long leftMs) {
        // Visibility changes only when it differs, so a visible label is not set again on every
        // tick.
        if (clothesFragment.boxDownTimeView.getVisibility() != View.VISIBLE) {
            clothesFragment.boxDownTimeView.setVisibility(View.VISIBLE);
        }
        String time = CommonUtils.formatCountdown(leftMs);
        clothesFragment.boxDownTimeView.setText(time);
    }

    @Override
    public void onFinish() {
        clothesFragment.boxDownTimeView.setVisibility(View.GONE);
    }
}
