/*
 * Applies the header animator's current value as both the X and Y scale of MeBehavior's
 * overScrollView.
 */
package com.valnoza.widget.behavior;

import android.animation.ValueAnimator;
import androidx.core.view.ViewCompat;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MeBehavior behavior;

    ScaleUpdateListener(final MeBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator is built with ofFloat, so the value unboxes as a Float.
        float value = (float) animation.getAnimatedValue();
        ViewCompat.setScaleY(behavior.overScrollView, value);
        ViewCompat.setScaleX(behavior.overScrollView, value);
    }
}
