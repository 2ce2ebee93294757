/*
 * Drives an ImageView from an int animator, setting its layout width to the animated value and
 * fading it in proportion, so the icon widens and appears together.
 */
package com.valnoza.ui.view;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class ImageAlphaWidthUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FilterItemInjector owner;
    final LinearLayout.LayoutParams params;
    final ImageView imageView;

    ImageAlphaWidthUpdater(FilterItemInjector owner, LinearLayout.LayoutParams params, ImageView imageView) {
        this.owner = owner;
        this.params = params;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Integer values, such as one built with
        // ValueAnimator.ofInt.
        int value = (int) animation.getAnimatedValue();
        params.width = value;
        // Alpha scales linearly against 18dp in pixels, using integer division; at density 2 that
        // is 36px, so a width of 18 gives 18 * 255 / 36 = 127 and 36 gives 255.
        imageView.setImageAlpha(value * 255 / CommonUtils.dip2px(YiApplication.getInstance(), 18.0F));
        imageView.setLayoutParams(params);
    }
}
