/*
 * Clickable text span that, despite its name, opens the held text in a web view through
 * NavigationUtils when tapped.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.NoUnderlineClickableSpan;

final class TextCopyClickListener extends NoUnderlineClickableSpan {
    TextCopyClickListener(Activity activity, String copyText) {
        this.activity = activity;
        this.text = copyText;
    }

    @Override
    public void onClick(final View widget) {
        // The text is passed as the web view target unchanged, so it must already be a form
        // NavigationUtils.openWebView accepts.
        NavigationUtils.openWebView((Context) activity, text);
    }


    final Activity activity;
    final String text;


}
