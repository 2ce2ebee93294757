/*
 * Moves idCardLayout horizontally with the spring, using the spring's current value directly as
 * the translation in pixels, narrowed to float.
 */
package com.valnoza.ui.activity;

class InstantPanelGSpringListener extends com.facebook.rebound.SimpleSpringListener {
    final InstantActivity activity;

    InstantPanelGSpringListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        float translationX = (float) spring.getCurrentValue();
        activity.idCardLayout.setTranslationX(translationX);
    }
}
