/*
 * Draws spanned text in the paint's link color with no underline, without calling the parent's
 * underline drawing.
 */
package com.valnoza.other;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 无下划线的样式UnderlineSpan
 */
public class NoUnderLineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
