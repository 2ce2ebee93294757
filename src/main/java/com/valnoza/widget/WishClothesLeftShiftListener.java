/*
 * Animator update listener that moves the wish view's left bounds edge and icon rectangle to the
 * animated integer value, keeping the label text hidden while it runs.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;

class WishClothesLeftShiftListener implements ValueAnimator.AnimatorUpdateListener {
    final WishClothesView wishView;

    WishClothesLeftShiftListener(WishClothesView view) {
        this.wishView = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames that arrive before the bounds exist are skipped.
        if (this.wishView.bounds == null) {
            return;
        }

        int left = (int) animation.getAnimatedValue();
        // The text is hidden on the first frame; the check avoids resetting alpha on every later
        // frame.
        if (this.wishView.textPaint.getAlpha() != 0) {
            this.wishView.textPaint.setAlpha(0);
        }

        // Applies a frame only when the value is at or right of the current edge, so the edge
        // moves only rightward.
        if (this.wishView.bounds.left <= left) {
            this.wishView.bounds.left = left;

            // The icon follows the edge: left = edge + iconLeft and right = left + iconWidth. For
            // example, edge 40, iconLeft 12 and width 24 give 52 to 76.
            this.wishView.destRect.left = left + this.wishView.iconLeft;
            this.wishView.destRect.right = this.wishView.destRect.left + this.wishView.iconWidth;

            this.wishView.invalidate();
        }
    }
}
