/*
 * Span that keeps default link styling but does nothing on click.
 */
package com.valnoza.utils;

import android.text.style.ClickableSpan;
import android.view.View;

final class NoOpClickableSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
        // do nothing
    }
}
