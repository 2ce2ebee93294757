/*
 * Slides verifyCodeLayout in from the right edge and, unless returningFromStepThree is set, pushes
 * phoneFormLayout left by the same distance.
 */
package com.valnoza.ui.activity;

class InstantPanelM2SlideListener extends com.facebook.rebound.SimpleSpringListener {
    final InstantActivity activity;

    InstantPanelM2SlideListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        double val = spring.getCurrentValue();
        // Both ranges are reversed together, so the mapping equals 0..1 to 0..screenWidth: a value
        // of 0.25 with width 1080 gives 270.
        float widthValue = (float) com.facebook.rebound.SpringUtil.mapValueFromRangeToRange((float) val, 1.0d, 0.0d, activity.screenWidth, 0.0d);
        activity.verifyCodeLayout.setTranslationX(activity.screenWidth - widthValue);
        if (!activity.returningFromStepThree) {
            activity.phoneFormLayout.setTranslationX(-widthValue);
        }
    }
}
