/*
 * Forwards a click on the custom right-hand button to the loaded page through the web view's
 * customButtonAction handler. Like the other click listeners here, it creates a join point, runs
 * the call in a try whose finally reports the click to the analytics aspect, and rethrows any
 * throwable unchecked.
 */
package com.valnoza.ui.activity.webview;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewCustomButtonClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The web view is reached through handler.activity, so that activity and its webView must be
     * set before a click arrives.
     */
    final RightButtonHandler handler;

    static {
        ajc$preClinit();
    }

    WebViewCustomButtonClickListener(RightButtonHandler handler) {
        this.handler = handler;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WebViewActivity.java", WebViewCustomButtonClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.webview.WebViewCustomButtonClickListener", "android.view.View", "v",
                "", "void"), 526);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // Sends an empty string as data and null as the callback, so no reply from the
                // page is handled here.
                handler.activity.webView.callHandler("customButtonAction", "", null);
            } finally {
                // Runs even when callHandler throws, so the click is reported either way.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
