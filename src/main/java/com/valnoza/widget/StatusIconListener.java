/*
 * Feeds each float frame of the success-mark animation into CustomStatusView.successProgress, and
 * then redraws the view.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;

class StatusIconListener implements ValueAnimator.AnimatorUpdateListener {

    final CustomStatusView statusView;

    StatusIconListener(CustomStatusView view) {
         statusView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        statusView.successProgress = ((Float)animator.getAnimatedValue()).floatValue();
        // Reports LoadSuccess when this progress reaches exactly 1.0, whatever the circle progress
        // is.
        if(statusView.successProgress == 1.0F && statusView.statusListener != null) {
            StatusChangeListener listener = statusView.statusListener;
            CustomStatusView.StatusEnum status = CustomStatusView.StatusEnum.LoadSuccess;
            listener.onStatusChanged(status);
        }
        statusView.invalidate();
    }
}
