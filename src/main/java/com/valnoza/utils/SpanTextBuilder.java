package com.valnoza.utils;

import androidx.annotation.NonNull;

/**
 * Starts a SpanBuilder (SpannableBuilder.create under the names its callers use).
 */
public class SpanTextBuilder {

    public static SpanBuilder create(@NonNull CharSequence text) {
        return new SpanBuilder(text == null ? "" : text);
    }

    public static SpanBuilder of(@NonNull CharSequence text) {
        return create(text);
    }

    public static SpanBuilder getBuilder(@NonNull CharSequence text) {
        return create(text);
    }
}
