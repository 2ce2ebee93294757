package com.valnoza.ui.activity;

/**
 * Moves bankCardFormLayout sideways, using the spring's output directly as a pixel offset.
 */
class InstantPanelSpringListener extends com.facebook.rebound.i {
    final InstantActivity activity;

    InstantPanelSpringListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.rebound.j spring) {
        float translationX = (float) spring.b();
        activity.bankCardFormLayout.setTranslationX(translationX);
    }
}
