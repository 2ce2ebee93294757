package com.valnoza.ui.fragment;

import android.animation.ValueAnimator;

class ClothesFadeAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final NewClothesHelper helper;

    ClothesFadeAnimListener(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        int i = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        // Example with hoverWidth 100 and value 50: 50/100*130+125 gives alpha 190. hoverWidth
        // must be nonzero.
        helper.hoverImage.setTranslationX(i);
        // Alpha goes from 255 at offset 0 down to 125 at the full offset
        helper.hoverImage.setImageAlpha((int)((float)(helper.hoverWidth - i) / ((float)helper.hoverWidth * 1.0F) * 130F + 125F));
    }
}
