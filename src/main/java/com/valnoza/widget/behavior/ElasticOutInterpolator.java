/*
 * Elastic ease-out curve that starts at 0, overshoots past 1, and settles at 1 with a wobble whose
 * size halves every tenth of the run.
 */
package com.valnoza.widget.behavior;

public class ElasticOutInterpolator extends LinearEvaluatorInterpolator {
    private int durationMs;

    public ElasticOutInterpolator(int durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public float getInterpolation(float t) {
        final float s;
        final float b = 0.0f;
        final float c = 1.0f;
        final float d = durationMs / 1000f;

        if (t == 0) return b;
        if (t == 1) return b + c;

        float p = d * .3f;
        float a = c;
        s = p / 4;

        // p and s both scale with d, so the sine argument reduces to (t - 0.075) * 2π / 0.3; at t
        // = 0.1 this is π/6, giving 0.5 * 0.5 + 1 = 1.25.
        return (float) (a * Math.pow(2, -10 * t) * Math.sin((t * d - s) * (2 * Math.PI) / p) + c + b);
    }
}
