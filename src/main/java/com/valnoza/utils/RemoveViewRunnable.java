/*
 * Posted task that removes the listener's view from the parent captured at animation end; the cast
 * holds because the poster checked for a ViewGroup first.
 */
package com.valnoza.utils;

import android.view.ViewGroup;
import android.view.ViewParent;

class RemoveViewRunnable implements Runnable {
    final RemoveViewOnAnimationEnd listener;
    final ViewParent parent;

    RemoveViewRunnable(RemoveViewOnAnimationEnd listener, ViewParent parent) {
        this.listener = listener;
        this.parent = parent;
    }

    @Override
    public void run() {
        ViewGroup group = (ViewGroup) parent;
        group.removeView(listener.view);
    }
}
