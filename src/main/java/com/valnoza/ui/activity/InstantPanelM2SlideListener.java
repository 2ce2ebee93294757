package com.valnoza.ui.activity;

class InstantPanelM2SlideListener extends com.facebook.rebound.i {
    final InstantActivity activity;

    InstantPanelM2SlideListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.rebound.j spring) {
        double val = spring.b();
        // Argument pairs are reversed relative to the other slide listeners; offsets still follow
        // screenWidth - widthValue.
        float widthValue = (float) com.facebook.rebound.t.a((float) val, 1.0d, 0.0d, activity.screenWidth, 0.0d);
        activity.verifyCodeLayout.setTranslationX(activity.screenWidth - widthValue);
        // When returning from step three, phoneFormLayout is left where it is.
        if (!activity.returningFromStepThree) {
            activity.phoneFormLayout.setTranslationX(-widthValue);
        }
    }
}
