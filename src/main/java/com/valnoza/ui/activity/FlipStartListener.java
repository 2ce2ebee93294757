/*
 * Animation listener that, once the submitLayout fade-in ends, configures and starts the
 * activity's ViewFlipper and then its waiting animation. Start and cancel notifications do
 * nothing.
 */
package com.valnoza.ui.activity;

import androidx.core.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.animation.AnimationUtils;

class FlipStartListener implements ViewPropertyAnimatorListener {
    final FadeInCallback owner;

    FlipStartListener(FadeInCallback fadeInCallback) {
        this.owner = fadeInCallback;
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListener
    public void onAnimationStart(View view) {
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListener
    public void onAnimationCancel(View view) {
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListener
    public void onAnimationEnd(View view) {
        // The out animation is set before the first showNext so the outgoing child fades. The in
        // animation is set only afterwards, so it applies to later flips.
        this.owner.activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(this.owner.activity.mActivity, android.R.anim.fade_out));
        this.owner.activity.flipper.showNext();
        this.owner.activity.flipper.setInAnimation(AnimationUtils.loadAnimation(this.owner.activity.mActivity, android.R.anim.fade_in));
        // Automatic flips then happen every 2400 ms.
        this.owner.activity.flipper.setFlipInterval(2400);
        this.owner.activity.flipper.setAutoStart(true);
        this.owner.activity.flipper.startFlipping();
        this.owner.activity.startWaitAnimation();
    }
}
