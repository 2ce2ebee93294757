/*
 * Gives ReturnSuitcaseFragment a ClickableSpan whose onClick has no effect, so clicking the
 * spanned text runs no action.
 */
package com.valnoza.ui.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

class NoopClickableSpan extends ClickableSpan {

    final ReturnSuitcaseFragment fragment;

    NoopClickableSpan(ReturnSuitcaseFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public void onClick(View widget) {

    }
}
