/*
 * Slides the detail panel and the coupon panel of the product detail dialog together from one
 * animated int, keeping them one screen width apart.
 */
package com.valnoza.widget;

import android.animation.ValueAnimator;

import com.valnoza.utils.ResourceUtils;

class SlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final NewProductDetailBottomSheetDialog dialog;
    final boolean reverse;

    SlideAnimatorListener(NewProductDetailBottomSheetDialog dialog, boolean reverse) {
        this.dialog = dialog;
        this.reverse = reverse;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        // At value 0 with reverse set, detaliContainer is at 0 and the coupon panel is one screen
        // to the right. Without reverse, the coupon panel is at 0 and detaliContainer is one
        // screen to the left.
        if (reverse) {
            dialog.detaliContainer.setTranslationX(value);
            dialog.llCouponContainer.setTranslationX(value + ResourceUtils.getScreenWidth());
        } else {
            dialog.llCouponContainer.setTranslationX(value);
            dialog.detaliContainer.setTranslationX(value + -ResourceUtils.getScreenWidth());
        }
    }
}
