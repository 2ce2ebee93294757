/*
 * Maps the spring value from 0..1 to 0..screenWidth. It slides nameFormLayout in from the right
 * edge and, unless returningFromStepThree is set, pushes bankCardFormLayout left by the same
 * distance.
 */
package com.valnoza.ui.activity;

class InstantPanelUSlideListener extends com.facebook.rebound.SimpleSpringListener {
    final InstantActivity activity;

    InstantPanelUSlideListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        double val = spring.getCurrentValue();
        // Example: a value of 0.5 with screenWidth 720 gives 360, so both layouts sit half a
        // screen apart.
        float widthValue = (float) com.facebook.rebound.SpringUtil.mapValueFromRangeToRange((float) val, 0.0d, 1.0d, 0.0d, activity.screenWidth);
        activity.nameFormLayout.setTranslationX(activity.screenWidth - widthValue);
        if (!activity.returningFromStepThree) {
            activity.bankCardFormLayout.setTranslationX(-widthValue);
        }
    }
}
