package com.valnoza.ui.fragment;

import android.animation.ValueAnimator;

class ClothesSlideAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final NewClothesHelper helper;

    ClothesSlideAnimListener(NewClothesHelper newclotheshelper)
    {
        helper = newclotheshelper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        int i = ((Integer)valueanimator.getAnimatedValue()).intValue();
        helper.guideImage.setTranslationX(i);
        // Same curve as the fade listener. With guideOffset 200 and value 200, alpha is 125.
        // guideOffset must be nonzero.
        helper.guideImage.setImageAlpha((int)((float)(helper.guideOffset - i) / ((float)helper.guideOffset * 1.0F) * 130F + 125F));
    }
}
