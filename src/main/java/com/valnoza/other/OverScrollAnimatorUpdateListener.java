/*
 * On each frame of an over-scroll animator, scales the over-scroll view and moves the app bar's
 * bottom back toward its laid-out height. The card is kept aligned to the bar's bottom edge.
 */
package com.valnoza.other;

import android.animation.ValueAnimator;
import androidx.core.view.ViewCompat;

import com.valnoza.utils.CommonUtils;
import com.google.android.material.appbar.AppBarLayout;

class OverScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AppBarLayoutOverScrollViewBehavior behavior;
    final AppBarLayout appBarLayout;

    OverScrollAnimatorUpdateListener(AppBarLayoutOverScrollViewBehavior behavior, AppBarLayout layout) {
        this.behavior = behavior;
        appBarLayout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float-valued animator.
        float val = (Float) animation.getAnimatedValue();

        ViewCompat.setScaleX(behavior.overScrollView, val);
        ViewCompat.setScaleY(behavior.overScrollView, val);

        // At fraction 0 the bottom is targetBottom, and at fraction 1 it is appBarHeight. For
        // example, 900 and 600 at fraction 0.5 give 750.
        int bottom = (int) (behavior.targetBottom - (behavior.targetBottom - behavior.appBarHeight)
                * animation.getAnimatedFraction());

        appBarLayout.setBottom(bottom);

        // The card stays a fixed 241 dp tall, with its bottom edge on the bar's bottom.
        behavior.cardView.setTop(appBarLayout.getBottom() -
                CommonUtils.dpToPx(appBarLayout.getContext(), 241f));
        behavior.cardView.setBottom(appBarLayout.getBottom());
    }
}
