/*
 * Ease-out quintic curve f(t) = (t - 1)^5 + 1, which rises fast and flattens at 1.
 */
package com.valnoza.widget;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    public float getInterpolation(float input) {
        --input;
        return input * (input * input * input * input) + 1.0F;
    }
}
