/*
 * Maps the spring value from 0..1 to 0..screenWidth. It slides passwordLayout in from the right
 * edge and, unless returningFromStepThree is set, pushes nameLayout left by the same distance.
 */
package com.valnoza.ui.activity;

class InstantPanelISlideListener extends com.facebook.rebound.SimpleSpringListener {
    final InstantActivity activity;

    InstantPanelISlideListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        double val = spring.getCurrentValue();
        // Example: a value of 0.25 with screenWidth 1080 gives 270, placing passwordLayout at 810
        // and nameLayout at -270.
        float widthValue = (float) com.facebook.rebound.SpringUtil.mapValueFromRangeToRange((float) val, 0.0d, 1.0d, 0.0d, activity.screenWidth);
        activity.passwordLayout.setTranslationX(activity.screenWidth - widthValue);
        if (!activity.returningFromStepThree) {
            activity.nameLayout.setTranslationX(-widthValue);
        }
    }
}
