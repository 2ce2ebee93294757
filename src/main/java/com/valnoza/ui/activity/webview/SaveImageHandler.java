/*
 * Hands the page's argument to a new background thread, which passes it to the activity's
 * downloadAndSaveImage, so the bridge call returns without waiting. A non-empty argument is also
 * logged as a tracking event.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.widget.jsbridge.JsBridgeResponse;
import com.valnoza.widget.jsbridge.JsHandler;

class SaveImageHandler implements JsHandler {
    final WebViewActivity activity;

    SaveImageHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(final String s, JsBridgeResponse jsBridgeResponse) {
        new Thread(new SaveImageRunnable(this, s)).start();
        jsBridgeResponse.respond("saveImageToAlbum");
        if (!TextUtils.isEmpty(s)) {
            AdhocTracker.track(s, 1);
        }
    }
}
