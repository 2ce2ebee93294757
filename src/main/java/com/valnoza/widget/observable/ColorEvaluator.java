package com.valnoza.widget.observable;

/** The same alpha blend as {@link ColorUtils}, under the names some callers use. */
public final class ColorEvaluator {

    private ColorEvaluator() {
    }

    public static int getColorWithAlpha(float alpha, int baseColor) {
        return ColorUtils.getColorWithAlpha(alpha, baseColor);
    }

    public static int withAlpha(float alpha, int baseColor) {
        return ColorUtils.getColorWithAlpha(alpha, baseColor);
    }

    public static int evaluate(float alpha, int baseColor) {
        return ColorUtils.getColorWithAlpha(alpha, baseColor);
    }
}
