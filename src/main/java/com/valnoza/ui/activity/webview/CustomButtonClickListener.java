/*
 * Click handler that asks the page in the owning activity's web view to run its
 * "customButtonAction" handler.
 */
package com.valnoza.ui.activity.webview;

import android.view.View;

class CustomButtonClickListener implements View.OnClickListener {
    final BaseRightButtonHandler handler;

    CustomButtonClickListener(BaseRightButtonHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Sends an empty string as data with no callback, so any reply from the page is dropped.
        handler.activity.webView.callHandler("customButtonAction", "", null);
    }
}
