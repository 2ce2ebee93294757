/*
 * Builds styled text segment by segment. create wraps the first text, and Builder's setters record
 * pending style options. Each append, newline, flush or build first commits the current segment:
 * it appends it to one SpannableStringBuilder, applies every pending option as a span over that
 * segment's range, then resets the options. Styles therefore go after the text they affect and
 * before the next append: create("a").underline().append("b") underlines "a", not "b".
 */
package com.valnoza.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.valnoza.core.YiApplication;

/**
 * textview的SpannableBuilder使用类
 */
public class SpannableBuilder {

    /**
     * create builder.
     *
     * @param text the text.
     * @return SpannableBuilder.
     */
    public static Builder create(@NonNull CharSequence text) {
        // TextUtils.isEmpty is also true for null, so a null or empty argument starts from "".
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        return new Builder(text);
    }

    /**
     * Holds one pending segment in text, plus the options recorded for it, until applySpans moves
     * them into builder.
     */
    public static class Builder {

        /**
         * Blur, URL, bullet, typeface, alignment and image options are only read by applySpans,
         * which applies and clears them like the others.
         */
        private boolean blurEnabled;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;
        private String url;
        private boolean leadingEnabled;
        private int leadingFirst;
        private int leadingRest;
        private boolean bulletEnabled;
        private int bulletColor;
        private int bulletGap;
        private ClickableSpan clickSpan;
        /**
         * Each has* flag marks its image source as set; applySpans tests these flags rather than
         * the values themselves.
         */
        private boolean hasResId;
        @DrawableRes
        private int resId;
        private boolean hasUri;
        private Uri uri;
        private boolean hasDrawable;
        private Drawable drawable;
        private boolean hasBitmap;
        private Bitmap bitmap;
        private Layout.Alignment alignment;
        private String typeface;
        private boolean boldItalicEnabled;
        private boolean italicEnabled;
        private boolean boldEnabled;
        private boolean subscriptEnabled;
        private boolean superscriptEnabled;
        private boolean underlineEnabled;
        private boolean strikeEnabled;
        private float scaleX;
        private float relativeSize;
        @ColorInt
        private int quoteColor;
        @ColorInt
        private int backgroundColor;
        @ColorInt
        private int foregroundColor;
        /**
         * Span flags for most spans; reset to SPAN_EXCLUSIVE_EXCLUSIVE after every commit.
         */
        private int spanFlags;
        /**
         * The current segment, not yet appended to builder.
         */
        private CharSequence text;
        /**
         * Sentinel meaning no color was chosen; a caller passing exactly 0x12000000 as a color
         * gets no span for it.
         */
        private int unsetColor = 0x12000000;
        /**
         * Accumulates all committed segments; build returns this same object.
         */
        private SpannableStringBuilder builder;

        /**
         * Colors start at the unset sentinel, and relativeSize and scaleX start at -1, so a fresh
         * segment gets no spans.
         */
        Builder(@NonNull CharSequence text) {
            this.text = text;
            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = unsetColor;
            backgroundColor = unsetColor;
            quoteColor = unsetColor;
            relativeSize = -1;
            scaleX = -1;
            builder = new SpannableStringBuilder();
        }

        /**
         * add next text.
         *
         * @param text the text.
         * @return this Builder object
         */
        public Builder append(@NonNull CharSequence text) {
            // Commits the previous segment with its pending styles before replacing the text; a
            // null argument becomes "".
            applySpans();
            this.text = text == null ? "" : text;
            return this;
        }

        /**
         * Display underlined text.
         *
         * @return this Builder object
         */
        public Builder underline() {
            underlineEnabled = true;
            return this;
        }

        /**
         * Display strikethrough text.
         *
         * @return this Builder object
         */
        public Builder strikethrough() {
            strikeEnabled = true;
            return this;
        }

        /**
         * Adjust the margins of the first line.
         *
         * @param first the margins of the first line
         * @param rest  the margins of the rest line
         * @return this Builder object
         */
        public Builder leadingMargin(int first, int rest) {
            leadingFirst = first;
            leadingRest = rest;
            leadingEnabled = true;
            return this;
        }

        /**
         * When a user clicks on text with a ClickableSpan attached,
         * the onClick() method in the ClickableSpan is called.
         *
         * @param clickableSpan the clickable span
         * @return this Builder object
         */
        public Builder clickSpan(@NonNull ClickableSpan clickableSpan) {
            this.clickSpan = clickableSpan;
            return this;
        }

        /** same as clickSpan: the clickable span goes on the current text */
        public Builder appendClickable(@NonNull ClickableSpan clickableSpan) {
            // Alias of clickSpan, so the span goes on the current segment, not on text appended
            // later.
            return clickSpan(clickableSpan);
        }

        /** applies the spans of the current text now; the current text is then empty */
        public Builder flush() {
            // Commits the segment and clears text, so a later commit appends nothing more for it.
            applySpans();
            this.text = "";
            return this;
        }

        /** same as foregroundColor */
        public Builder setForegroundColor(@ColorInt int color) {
            return foregroundColor(color);
        }

        /** same as foregroundColor */
        public Builder setColor(@ColorInt int color) {
            return foregroundColor(color);
        }

        /**
         * Adds an image from the specified resource. This resource will
         * actually be decoded when the span is drawn so the corresponding
         * drawable must be good at that point.
         *
         * @param resId the ID of the resource
         * @return this Builder object
         */
        public Builder imageRes(@DrawableRes int resId) {
            this.resId = resId;
            hasResId = true;
            return this;
        }


        /**
         * Start a new line.
         *
         * @return this Builder object
         */
        public Builder newline() {
            // Commits the current segment and makes "\n" the new current text, so styles set after
            // newline() apply to the newline.
            append("\n");
            return this;
        }


        /**
         * set foregroundColor.
         *
         * @param color the color of the text.
         * @return ForegroundColor.
         */
        public Builder foregroundColor(@ColorInt int color) {
            // Stored until the next commit, then reset to the unset sentinel.
            foregroundColor = color;
            return this;
        }


        /**
         * Returns the {@code SpannableStringBuilder} instance as a spannable
         * for the once-unassigned text to which we added the different spans.
         *
         * @return this SpannableStringBuilder object
         */
        public SpannableStringBuilder build() {
            // Commits the current segment but does not clear text, so each further build call
            // appends that text again.
            applySpans();
            return builder;
        }

        /**
         * Settings span object into SpannableStringBuilder.
         */
        private void applySpans() {
            // start and end bracket only the segment being committed: with builder holding "ab"
            // and text "cd", start is 2 and end is 4.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();

            // Each option is applied and then reset to its sentinel or false, so it does not carry
            // over to the next segment.
            if (foregroundColor != unsetColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = unsetColor;
            }
            if (backgroundColor != unsetColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = unsetColor;
            }
            if (leadingEnabled) {
                builder.setSpan(new LeadingMarginSpan.Standard(leadingFirst, leadingRest), start, end, spanFlags);
                leadingEnabled = false;
            }
            if (quoteColor != unsetColor) {
                // Quote and bullet spans are set with flags 0 instead of spanFlags.
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = unsetColor;
            }
            if (bulletEnabled) {
                builder.setSpan(new BulletSpan(bulletGap, bulletColor), start, end, 0);
                bulletEnabled = false;
            }
            // -1 is the "not set" marker for relativeSize and scaleX, so -1 itself can never be
            // applied as a value.
            if (relativeSize != -1) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1;
            }
            if (scaleX != -1) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1;
            }
            if (strikeEnabled) {
                builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikeEnabled = false;
            }
            if (underlineEnabled) {
                builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underlineEnabled = false;
            }
            if (superscriptEnabled) {
                builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscriptEnabled = false;
            }
            if (subscriptEnabled) {
                builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscriptEnabled = false;
            }
            if (boldEnabled) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                boldEnabled = false;
            }
            if (italicEnabled) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italicEnabled = false;
            }
            if (boldItalicEnabled) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalicEnabled = false;
            }

            if (typeface != null) {
                builder.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
                typeface = null;
            }

            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }

            // At most one image span per segment, in the order bitmap, drawable, uri, resId. Only
            // the chosen source's flag is cleared, so if bitmap and resId are both set, the bitmap
            // is used and resId stays pending for the next segment.
            if (hasBitmap || hasDrawable || hasUri || hasResId) {
                if (hasBitmap) {
                    builder.setSpan(new ImageSpan(YiApplication.getInstance(), bitmap), start, end, spanFlags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    builder.setSpan(new ImageSpan(drawable), start, end, spanFlags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUri) {
                    builder.setSpan(new ImageSpan(YiApplication.getInstance(), uri), start, end, spanFlags);
                    uri = null;
                    hasUri = false;
                } else {
                    // The resource-ID ImageSpan is built with the application instance as its
                    // context.
                    builder.setSpan(new ImageSpan(YiApplication.getInstance(), resId), start, end, spanFlags);
                    resId = 0;
                    hasResId = false;
                }
            }

            // The caller's ClickableSpan object itself is attached; the field is cleared so the
            // next segment is not clickable.
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, spanFlags);
                clickSpan = null;
            }

            if (url != null) {
                builder.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }

            if (blurEnabled) {
                // Uses blurRadius and blurStyle as recorded.
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                blurEnabled = false;
            }

            // reset default span flags.
            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
