/*
 * Moves MainActivity's tabStripLayout vertically to each animated value. The animator must produce
 * Float values, since the cast fails otherwise.
 */
package com.valnoza.ui.activity;

class MainTabAnimatorUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final MainActivity activity;

    MainTabAnimatorUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setTranslationY(activity.tabStripLayout, value);
    }
}
