package com.valnoza.widget.behavior;

import android.view.animation.Interpolator;

/** A damped spring: rushes past the end and swings back and forth into place. */
public class SpringInterpolator implements Interpolator {

    private final float factor;

    public SpringInterpolator() {
        this(0.4f);
    }

    public SpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
