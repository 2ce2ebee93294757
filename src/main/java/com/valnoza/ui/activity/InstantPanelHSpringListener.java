package com.valnoza.ui.activity;

/**
 * Moves nameLayout sideways, using the spring's output as pixels.
 */
class InstantPanelHSpringListener extends com.facebook.rebound.i {
    final InstantActivity activity;

    InstantPanelHSpringListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.rebound.j spring) {
        float translationX = (float) spring.b();
        activity.nameLayout.setTranslationX(translationX);
    }
}
