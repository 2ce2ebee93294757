package com.valnoza.ui.activity;

/**
 * Moves phoneFormLayout sideways, using the spring's output directly as pixels.
 */
class InstantPanelJSpringListener extends com.facebook.rebound.i {
    final InstantActivity activity;

    InstantPanelJSpringListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.rebound.j spring) {
        float translationX = (float) spring.b();
        activity.phoneFormLayout.setTranslationX(translationX);
    }
}
