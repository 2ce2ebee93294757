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
        if(statusView.circleProgress == 1.0F && statusView.checkProgress == 1.0F && statusView.statusChangedListener != null) {
            StatusChangeListener listener = statusView.statusChangedListener;
            CustomStatusView.StatusEnum status = CustomStatusView.StatusEnum.LoadSuccess;
            listener.onStatusChanged(status);
        }
        statusView.invalidate();
    }
}
