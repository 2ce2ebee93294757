/*
 * Listens for the end of an animation started for a FilterItemInjector and, when that injector's
 * filterType is 3, schedules DelayedSelectRunnable to run 100 ms later.
 */
package com.valnoza.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import com.valnoza.ui.bean.FilterListItemBean;

class FilterAnimEndListener extends AnimatorListenerAdapter {
    final FilterItemInjector owner;
    final FilterListItemBean bean;

    FilterAnimEndListener(FilterItemInjector owner, FilterListItemBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // filterType is read when the animation ends, not when the listener is created.
        if (owner.filterType == 3) {
            // The no-argument Handler uses the current thread's Looper, so the delayed check runs
            // on the thread that ended the animation.
            new Handler().postDelayed(new DelayedSelectRunnable(this), 100);
        }
    }
}
