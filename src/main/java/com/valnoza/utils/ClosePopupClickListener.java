/*
 * Click handler that dismisses the given popup dialog when its view is tapped, and does nothing
 * else.
 */
package com.valnoza.utils;

import android.view.View;

import com.valnoza.widget.AppDialog;

final class ClosePopupClickListener implements View.OnClickListener {
    final AppDialog popup;

    ClosePopupClickListener(AppDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
