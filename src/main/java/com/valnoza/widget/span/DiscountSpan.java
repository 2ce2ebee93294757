package com.valnoza.widget.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws a sale or discounted price in the price face (Ubuntu Medium), as {@link CurrencySymbolSpan} does. */
public class DiscountSpan extends MetricAffectingSpan {

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        CurrencySymbolSpan.applyPriceFace(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        CurrencySymbolSpan.applyPriceFace(tp);
    }
}
