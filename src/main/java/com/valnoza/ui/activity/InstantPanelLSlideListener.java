package com.valnoza.ui.activity;

class InstantPanelLSlideListener extends com.facebook.rebound.i {
    final InstantActivity activity;

    InstantPanelLSlideListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.rebound.j spring) {
        double val = spring.b();
        float widthValue = (float) com.facebook.rebound.t.a((float) val, 0.0d, 1.0d, 0.0d, activity.screenWidth);
        // idCardFormLayout sits at screenWidth when widthValue is 0 and at 0 when it reaches
        // screenWidth.
        activity.idCardFormLayout.setTranslationX(activity.screenWidth - widthValue);
        // When returning from step three, idCardLayout is left where it is.
        if (!activity.returningFromStepThree) {
            activity.idCardLayout.setTranslationX(-widthValue);
        }
    }
}
