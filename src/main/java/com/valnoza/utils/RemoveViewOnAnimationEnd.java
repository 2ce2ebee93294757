/*
 * When a view Animation ends, detaches the animated view from its parent. The removal is posted to
 * the view's queue as a RemoveViewRunnable, so it runs after the end callback returns rather than
 * inside it.
 */
package com.valnoza.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

final class RemoveViewOnAnimationEnd implements Animation.AnimationListener {
    final View view;

    RemoveViewOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final ViewParent parent = view.getParent();
        // A view whose parent is not a ViewGroup, including one already detached, is left alone.
        if (parent instanceof ViewGroup) {
            view.post(new RemoveViewRunnable(this, parent));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
