/*
 * Acts as both a linear interpolator, returning its input unchanged, and a numeric TypeEvaluator,
 * while subclasses override getInterpolation to supply their own curves.
 */
package com.valnoza.widget.behavior;

import android.animation.TypeEvaluator;
import android.view.animation.Interpolator;

public class LinearEvaluatorInterpolator implements TypeEvaluator, Interpolator {

    public Number evaluateNumber(float fraction, Number startValue, Number endValue) {
        // Blends in float arithmetic, so fraction 0.25 from 2 to 10 gives 4.0.
        return startValue.floatValue() + ((endValue.floatValue() - startValue.floatValue()) * fraction);
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Number instances, or the casts throw ClassCastException.
        return evaluateNumber(fraction, ((Number) startValue), ((Number) endValue));
    }

    @Override
    public float getInterpolation(float input) {
        return input;
    }

    @Override
    public String toString() {
        // Reports the runtime subclass name, such as QuinticOutInterpolator.
        return getClass().getSimpleName();
    }
}
