package com.valnoza.widget;

import android.animation.ValueAnimator;

class StatusIconListener implements ValueAnimator.AnimatorUpdateListener {

    final CustomStatusView statusView;

    StatusIconListener(CustomStatusView view) {
         statusView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        statusView.checkProgress = ((Float)animator.getAnimatedValue()).floatValue();
        if(statusView.checkProgress == 1.0F && statusView.statusChangedListener != null) {
            StatusChangeListener listener = statusView.statusChangedListener;
            CustomStatusView.StatusEnum status = CustomStatusView.StatusEnum.LoadSuccess;
            listener.onStatusChanged(status);
        }
        statusView.invalidate();
    }
}
