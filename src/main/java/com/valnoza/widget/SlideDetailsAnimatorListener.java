/*
 * Animation-end listener for the slide-details layout. When built for expanding, it calls onOpened
 * if the layout's status is OPEN, then reports the current status to the status listener if one is
 * set. When not expanding, it does nothing beyond the base call.
 */
package com.valnoza.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideDetailsAnimatorListener extends AnimatorListenerAdapter {
    final SlideDetailsLayout layout;
    final boolean expandFlag;

    SlideDetailsAnimatorListener(SlideDetailsLayout parent, boolean isExpand) {
        super();
        layout = parent;
        expandFlag = isExpand;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (expandFlag) {
            if (layout.status == SlideDetailsLayout.Status.OPEN) {
                layout.onOpened();
            }
            if (layout.statusListener != null) {
                layout.statusListener.onStatusChanged(layout.status);
            }
        }
    }
}
