/*
 * Click handler whose onClick does nothing, for views that need a listener but no action.
 */
package com.valnoza.utils;

import android.view.View;

final class ToastClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Do nothing.
    }
}
