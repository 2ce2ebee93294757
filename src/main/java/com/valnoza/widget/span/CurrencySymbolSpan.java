package com.valnoza.widget.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.valnoza.utils.FontManager;

/** Draws a price ("¥" and its digits) in the app's price face, Ubuntu Medium. */
public class CurrencySymbolSpan extends MetricAffectingSpan {

    static void applyPriceFace(TextPaint paint) {
        Typeface typeface = FontManager.getUbuntuMedium();
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyPriceFace(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyPriceFace(tp);
    }
}
