package com.valnoza.ui.fragment;

import android.animation.ValueAnimator;

class ClothesSlideAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final NewClothesHelper helper;

    ClothesSlideAnimListener(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        int i = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        helper.hoverImage.setTranslationX(i);
        // Same curve as the fade listener. With hoverWidth 200 and value 200, alpha is 125.
        // hoverWidth must be nonzero.
        helper.hoverImage.setImageAlpha((int)((float)(helper.hoverWidth - i) / ((float)helper.hoverWidth * 1.0F) * 130F + 125F));
    }
}
