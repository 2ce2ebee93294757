package com.valnoza.widget.behavior;

import android.view.animation.Interpolator;

/**
 * An ease-out-back curve for an animation of the given duration (ms): it overshoots a little and settles; the
 * overshoot is kept to about 80 ms whatever the duration.
 */
public class EaseInterpolator implements Interpolator {

    private final float tension;

    public EaseInterpolator(long duration) {
        float settle = duration > 0 ? Math.min(1f, 80f / duration) : 0.1f;
        tension = 1.70158f * (1f - settle) + 0.5f * settle;
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * ((tension + 1) * t + tension) + 1.0f;
    }
}
