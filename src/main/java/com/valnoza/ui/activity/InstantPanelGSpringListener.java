package com.valnoza.ui.activity;

/**
 * Moves idCardLayout sideways, using the spring's output as pixels.
 */
class InstantPanelGSpringListener extends com.facebook.rebound.i {
    final InstantActivity activity;

    InstantPanelGSpringListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.rebound.j spring) {
        float translationX = (float) spring.b();
        activity.idCardLayout.setTranslationX(translationX);
    }
}
