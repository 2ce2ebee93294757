/*
 * Once a view animation on the onboarding screen ends, switches styleFlipper to fade transitions,
 * advances it one child, starts automatic flipping and then starts the wait animation; start and
 * cancel events do nothing.
 */
package com.valnoza.ui.activity;

import androidx.core.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.animation.AnimationUtils;

class FlipperAnimationListener2 implements ViewPropertyAnimatorListener {

    final OnBoardingActivity activity;

    FlipperAnimationListener2(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {

        // The out animation is set before showNext so this first step fades out, while the fade-in
        // set afterwards only applies from the next flip on.
        activity.styleFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity.mActivity, android.R.anim.fade_out));
        activity.styleFlipper.showNext();
        activity.styleFlipper.setInAnimation(AnimationUtils.loadAnimation(activity.mActivity, android.R.anim.fade_in));
        // 2400 ms between automatic flips.
        activity.styleFlipper.setFlipInterval(2400);
        activity.styleFlipper.setAutoStart(true);
        activity.styleFlipper.startFlipping();
        activity.startWaitAnimation();
    }

    @Override
    public void onAnimationCancel(View view) {

    }
}
