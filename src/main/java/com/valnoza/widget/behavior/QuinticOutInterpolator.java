/*
 * Quintic ease-out computed as 1 + (t - 1)^5, so t = 0.5 gives 0.96875.
 */
package com.valnoza.widget.behavior;

public class QuinticOutInterpolator extends LinearEvaluatorInterpolator {

    @Override
    public float getInterpolation(float t) {
        return 1 + (--t) * t * t * t * t;
    }
}
