package com.valnoza.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable stretch of text (a link in a message) drawn without the underline; the caller says what a click does. */
public abstract class LinkClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
