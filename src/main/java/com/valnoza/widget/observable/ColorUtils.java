package com.valnoza.widget.observable;

/** Colour helpers for bars that fade in as a list scrolls. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with its alpha replaced by {@code alpha} (0..1, clamped). */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        float a = Math.min(1f, Math.max(0f, alpha));
        return (Math.round(a * 255) << 24) | (baseColor & 0x00ffffff);
    }

    /** Same as {@link #getColorWithAlpha}. */
    public static int blendColor(float alpha, int baseColor) {
        return getColorWithAlpha(alpha, baseColor);
    }
}
