/*
 * Removes the helper's dislike mask once its fade-out ends and clears the helper's container
 * field.
 */
package com.valnoza.widget.productdislike;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final ProductDislikeMaskHelper helper;

    HideAnimationListener(ProductDislikeMaskHelper productDislikeMaskHelper) {
        this.helper = productDislikeMaskHelper;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The check skips removal when detach has already removed the mask and cleared the
        // container before the fade ended.
        if (this.helper.container != null) {
            this.helper.container.removeView(this.helper.maskLayout);
            this.helper.container = null;
        }
    }
}
