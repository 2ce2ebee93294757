/*
 * Starts a fling of a FlipDragView off screen to the right or left. fling records the view and
 * direction in package-private fields that FlipFlingStarter and FlipFlingListener read. It then
 * posts the starter to the UI thread. The flinging flag drops any new request until the listener
 * clears it when the animation ends or is cancelled.
 */
package com.valnoza.ui.view.collection;

import android.annotation.TargetApi;

import com.valnoza.core.UiThreadPoster;

public class FlipFlingAnimator {

    FlipDragView view;
    boolean toRight;
    boolean flinging = false;
    FlipFlingCallback listener;

    public FlipFlingAnimator(FlipFlingCallback listener) {
        this.listener = listener;
    }

    private void startFling() {
        if (!flinging) {
            flinging = true;
            view.clearAnimation();
            UiThreadPoster.getInstance().post(new FlipFlingStarter(this));
        }
    }

    @TargetApi(12)
    public void fling(FlipDragView view, boolean toRight) {
        if (flinging) {
            return;
        }
        this.view = view;
        this.toRight = toRight;
        startFling();
    }
}
