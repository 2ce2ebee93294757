package com.valnoza.utils;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * SpannableBuilder.Builder under the names its callers use (text/color/newLine/indent/span/create);
 * every call returns this builder so chains keep these names.
 */
public class SpanBuilder extends SpannableBuilder.Builder {

    SpanBuilder(@NonNull CharSequence text) {
        super(text);
    }

    @Override
    public SpanBuilder append(@NonNull CharSequence text) {
        super.append(text);
        return this;
    }

    public SpanBuilder text(@NonNull CharSequence text) {
        return append(text);
    }

    public SpanBuilder color(@ColorInt int color) {
        foregroundColor(color);
        return this;
    }

    public SpanBuilder setForegroundColor(@ColorInt int color) {
        foregroundColor(color);
        return this;
    }

    public SpanBuilder newLine() {
        newline();
        return this;
    }

    public SpanBuilder indent(int first, int rest) {
        leadingMargin(first, rest);
        return this;
    }

    public SpanBuilder span(@NonNull ClickableSpan clickableSpan) {
        clickSpan(clickableSpan);
        return this;
    }

    public SpannableStringBuilder create() {
        return build();
    }
}
