package com.valnoza.ui.activity;

/**
 * Moves setPasswordButton sideways, using the spring's output directly as pixels.
 */
class InstantPanelDSpringListener extends com.facebook.rebound.i {
    final InstantActivity activity;

    InstantPanelDSpringListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.rebound.j spring) {
        float translationX = (float) spring.b();
        activity.setPasswordButton.setTranslationX(translationX);
    }
}
