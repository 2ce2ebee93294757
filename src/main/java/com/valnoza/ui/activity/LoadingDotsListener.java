/*
 * Drives the loading caption on the onboarding screen from an integer ValueAnimator. Each update
 * rewrites waitText with a number of dots taken from the animated value, and once the value
 * reaches 14 the onboarding flow moves on.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;

import com.valnoza.R;
import com.valnoza.core.AppConfig;

class LoadingDotsListener implements ValueAnimator.AnimatorUpdateListener {

    final OnBoardingActivity activity;

    LoadingDotsListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final int value = (Integer) animation.getAnimatedValue();
        // Cycles one to six trailing dots; once the value reaches 14 the next step starts
        int remainder = value % 7;
        if (remainder == 1) {
            activity.waitText.setText(activity.getString(R.string.yies_key_loading_message, "."));
        } else if (remainder == 2) {
            activity.waitText.setText(activity.getString(R.string.yies_key_loading_message, ".."));
        } else if (remainder == 3) {
            activity.waitText.setText(activity.getString(R.string.yies_key_loading_message, "..."));
        } else if (remainder == 4) {
            activity.waitText.setText(activity.getString(R.string.yies_key_loading_message, "...."));
        } else if (remainder == 5) {
            activity.waitText.setText(activity.getString(R.string.yies_key_loading_message, "....."));
        } else if (remainder == 6) {
            activity.waitText.setText(activity.getString(R.string.yies_key_loading_message, "......"));
        }
        if (value >= 14) {
            // AppConfig's login state picks the exit path: a logged-in user goes through
            // submitOnboarding, anyone else straight to completeAndExit.
            if (AppConfig.getInstance().isLoggedIn()) {
                activity.submitOnboarding();
            } else {
                activity.completeAndExit();
            }
        }
    }
}
