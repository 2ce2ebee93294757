/*
 * Animates a FlipDragView back to resting margins that are read from CollectFlipActivity when the
 * instance is built. returnToStart posts a FlipReturnStarter to the UI thread. The animating flag
 * ignores repeat calls until FlipReturnListener clears it.
 */
package com.valnoza.ui.view.collection;

import com.valnoza.core.UiThreadPoster;
import com.valnoza.ui.activity.CollectFlipActivity;

public class FlipReturnAnimator {

    FlipDragView view;
    FlipReturnCallback callback;
    boolean animating = false;

    int targetX = CollectFlipActivity.leftMargin;
    int targetY = CollectFlipActivity.topMargin;

    public FlipReturnAnimator(FlipDragView view, FlipReturnCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void returnToStart() {
        if (!animating) {
            animating = true;
            view.clearAnimation();
            UiThreadPoster.getInstance().post(new FlipReturnStarter(this));
        }
    }
}
