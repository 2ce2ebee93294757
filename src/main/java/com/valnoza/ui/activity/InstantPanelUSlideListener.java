package com.valnoza.ui.activity;

class InstantPanelUSlideListener extends com.facebook.rebound.i {
    final InstantActivity activity;

    InstantPanelUSlideListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.rebound.j spring) {
        double val = spring.b();
        float widthValue = (float) com.facebook.rebound.t.a((float) val, 0.0d, 1.0d, 0.0d, activity.screenWidth);
        // The incoming form sits at screenWidth when widthValue is 0 and at 0 when it reaches
        // screenWidth.
        activity.nameFormLayout.setTranslationX(activity.screenWidth - widthValue);
        // When returning from step three, the outgoing form stays put.
        if (!activity.returningFromStepThree) {
            activity.bankCardFormLayout.setTranslationX(-widthValue);
        }
    }
}
