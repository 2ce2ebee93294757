/*
 * Handles the web screen's back button. When back is enabled, it steps back in the web view
 * history if it can, and otherwise closes the activity. Each click runs inside a try whose finally
 * passes a join point to the analytics click aspect, so the click is reported even if navigation
 * throws. Any throwable is then rethrown unchecked.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewBackClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once by the static initializer and reused
     * when each click's join point is made.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final WebViewActivity activity;

    static {
        ajc$preClinit();
    }

    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WebViewActivity.java", WebViewBackClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.webview.WebViewBackClickListener", "android.view.View", "v", "",
                "void"), 174);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // When backPressEnabled is false the click does nothing but still reaches the
                // analytics aspect in the finally block.
                if (activity.backPressEnabled) {
                    // History navigation needs all four conditions. For example, a non-empty
                    // redirectUrl or backUrl makes the click finish the activity even when the web
                    // view could go back.
                    if (activity.pushStatusChecked && activity.webView.canGoBack() && TextUtils.isEmpty(activity.backUrl) && TextUtils.isEmpty(activity.redirectUrl)) {
                        activity.webView.goBack();
                    } else {
                        activity.finish();
                    }
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached. It only lets the compiler
            // accept a Throwable leaving onClick.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
