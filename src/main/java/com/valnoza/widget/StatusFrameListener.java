/*
 * Feeds each float frame of the circle animation into CustomStatusView.circleProgress, and then
 * redraws the view.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;

class StatusFrameListener implements ValueAnimator.AnimatorUpdateListener {

    final CustomStatusView statusView;

    StatusFrameListener(CustomStatusView view) {
        statusView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        statusView.circleProgress = ((Float)animator.getAnimatedValue()).floatValue();
        // Reports LoadSuccess only on a frame where both the circle progress and the success-mark
        // progress are exactly 1.0 and a listener is set.
        if(statusView.circleProgress == 1.0F && statusView.successProgress == 1.0F && statusView.statusListener != null) {
            StatusChangeListener listener = statusView.statusListener;
            CustomStatusView.StatusEnum status = CustomStatusView.StatusEnum.LoadSuccess;
            listener.onStatusChanged(status);
        }
        statusView.invalidate();
    }
}
