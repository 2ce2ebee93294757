/*
 * Maps the spring value from 0..1 to 0..screenWidth. It slides threeGoButton in from the right
 * edge and, unless isBackNavigation is set, pushes twoNextButton left by the same distance.
 */
package com.valnoza.ui.activity;

class InstantPanelESlideListener extends com.facebook.rebound.SimpleSpringListener {
    final InstantActivity activity;

    InstantPanelESlideListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        double val = spring.getCurrentValue();
        // Example: a value of 0.5 with screenWidth 1080 gives 540, so threeGoButton sits at 540
        // and twoNextButton at -540.
        float widthValue = (float) com.facebook.rebound.SpringUtil.mapValueFromRangeToRange((float) val, 0.0d, 1.0d, 0.0d, activity.screenWidth);
        activity.threeGoButton.setTranslationX(activity.screenWidth - widthValue);
        if (!activity.isBackNavigation) {
            activity.twoNextButton.setTranslationX(-widthValue);
        }
    }
}
