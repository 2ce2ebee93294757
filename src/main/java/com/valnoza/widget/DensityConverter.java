package com.valnoza.widget;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Converts between a fling's start velocity and the distance it travels, with the platform's spline fling physics
 * (the same constants as OverScroller), so nested lists can hand a fling on from one to the other.
 */
public class DensityConverter {

    private static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    private static final float INFLEXION = 0.35f;
    private final float flingFriction = ViewConfiguration.getScrollFriction();
    private final float physicalCoeff;

    public DensityConverter(Context context) {
        physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
    }

    private double splineDeceleration(int velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (flingFriction * physicalCoeff));
    }

    private double splineDecelerationByDistance(double distance) {
        return (DECELERATION_RATE - 1.0) * Math.log(distance / (flingFriction * physicalCoeff)) / DECELERATION_RATE;
    }

    /** How far (px) a fling of this velocity (px/s) travels. */
    public double getFlingDistance(int velocity) {
        return Math.exp(splineDeceleration(velocity) * (DECELERATION_RATE / (DECELERATION_RATE - 1.0)))
                * flingFriction * physicalCoeff;
    }

    /** The velocity (px/s) that makes a fling travel this distance (px). */
    public int getVelocityByDistance(double distance) {
        return Math.abs((int) (Math.exp(splineDecelerationByDistance(distance)) * flingFriction * physicalCoeff / INFLEXION));
    }

    /** Velocity to distance: same as {@link #getFlingDistance(int)}. */
    public double toPx(int velocity) {
        return getFlingDistance(velocity);
    }

    /** Distance to velocity: same as {@link #getVelocityByDistance(double)}. */
    public int toPx(double distance) {
        return getVelocityByDistance(distance);
    }
}
