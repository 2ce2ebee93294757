/*
 * Opens the share dialog from the top-right share button. It first reads the current web view URL
 * and logs an extra tracking event when the page is the reward-list testing page. It then sends an
 * update through ApiRequester and shows the dialog for the activity's shareBean. The body runs in
 * a try whose finally reports the click to the analytics aspect even when a step throws, and any
 * throwable is rethrown unchecked.
 */
package com.valnoza.ui.activity.webview;

import android.text.TextUtils;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewShareClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final WebViewActivity activity;

    static {
        ajc$preClinit();
    }

    WebViewShareClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WebViewActivity.java", WebViewShareClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.webview.WebViewShareClickListener", "android.view.View", "v", "",
                "void"), 566);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The URL can be null or empty, and TextUtils.isEmpty covers both before contains
                // is called.
                String url = activity.webView.getUrl();
                // This is a substring match. For example, a URL ending in
                // Event/rewardListTesting?id=3 logs one event per click.
                if (!TextUtils.isEmpty(url) && url.contains("Event/rewardListTesting")) {
                    AdhocTracker.track("Top_Right_Corner_Share_Btn", Integer.valueOf(1));
                }

                // shareBean must be non-null here, because its url is read and the bean is passed
                // on. The update is sent before the dialog opens.
                ApiRequester.getInstance().updateItem(4, null, null, activity.shareBean.url);
                activity.showShareDlg(activity.shareBean);
            } finally {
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
