/*
 * Animator update listener that moves the wish view's left bounds edge and icon rectangle leftward
 * to the animated value, and makes the text visible again when the value reaches 0.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;

class WishClothesRightShiftListener implements ValueAnimator.AnimatorUpdateListener {
    final WishClothesView wishView;

    WishClothesRightShiftListener(WishClothesView view) {
        this.wishView = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        if (this.wishView.bounds == null) {
            return;
        }
        int left = (int) animation.getAnimatedValue();
        // A value of 0 is treated as the end position, where the text is restored to full opacity
        // (255).
        if (left == 0) {
            this.wishView.textPaint.setAlpha(0xff);
        }
        // Applies a frame only when the value is at or left of the current edge, so the edge moves
        // only leftward.
        if (this.wishView.bounds.left >= left) {

            this.wishView.bounds.left = left;

            // The icon keeps its offset: for example, edge 0 with iconLeft 12 and iconWidth 24
            // places it from 12 to 36.
            this.wishView.destRect.left = left + this.wishView.iconLeft;
            this.wishView.destRect.right = this.wishView.destRect.left + this.wishView.iconWidth;

            this.wishView.invalidate();
        }
    }
}
