/*
 * Moves nameLayout horizontally with the spring, using the spring's current value directly as the
 * translation in pixels, narrowed to float.
 */
package com.valnoza.ui.activity;

class InstantPanelHSpringListener extends com.facebook.rebound.SimpleSpringListener {
    final InstantActivity activity;

    InstantPanelHSpringListener(InstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        float translationX = (float) spring.getCurrentValue();
        activity.nameLayout.setTranslationX(translationX);
    }
}
