/*
 * Decides how each link followed inside the bridge WebView is handled. Every navigation resets and
 * shows the progress bar, syncs cookies for web URLs, and first offers the URL to the Alipay SDK,
 * which takes over H5 payment pages and reports through BaseWVPayCallback. URLs the SDK does not
 * take go through an ordered chain: phone, SMS and mail schemes go to system apps, native-route
 * URLs and several known page paths open native screens, and anything else falls back to the
 * bridge client. Non-empty titles are copied to the screen when a page finishes loading.
 */
package com.valnoza.ui.activity.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CookieUtils;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.widget.jsbridge.BridgeWebView;
import com.valnoza.widget.jsbridge.BridgeWebViewClient;

class BaseWVClient extends BridgeWebViewClient {
    final BaseWVActivity activity;

    public BaseWVClient(BaseWVActivity activity, BridgeWebView webView) {
        super(webView);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // If the zoom jumps by more than 7, the initial scale is set to the inverse ratio as a
        // percentage. For example, old 1.0 and new 9.0 give (int)(1 / 9 * 100) = 11.
        if (newScale - oldScale > 7.0) {
            view.setInitialScale((int) (oldScale / newScale * 100));
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true means the WebView does not load the URL itself. Only branches that delegate to
        // super can return anything else.
        boolean returnValue = true;
        activity.progressBar.setProgress(0);
        activity.progressBar.setVisibility(View.VISIBLE);

        if(url.startsWith("http://")||url.startsWith("https://")){
            CookieUtils.syncCookiesForUrl(activity.mActivity, url);
        }
        //=============================== 支付宝h5支付剥离WebView ========================================
        PayTask payTask = new PayTask(activity.mActivity);
        // When the SDK intercepts the URL, no other branch runs and true is returned.
        boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new BaseWVPayCallback(activity, view));
        if (!isIntercepted) {
            //=============================== 支付宝h5支付剥离WebView ========================================
            if (url.startsWith("tel:")) {
                String mobile = url.replace("//", "");
                CommonUtils.dialPhone(activity.mActivity, mobile);

            } else if (url.startsWith("sms:") || url.startsWith("mailto:")) {
                // If no app handles the intent, the exception is swallowed and nothing opens.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.mActivity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            } else {
                //Native页面
                if (activity.isNativeTypeUrl(url)) {
                    // The WebView receives the jump helper's result. A URL that is also a status
                    // URL instead closes this screen, hides the right button and returns the
                    // bridge client's answer.
                    returnValue = NoticeHelper.handleJumpUrl(activity.mActivity, url);

                    //是否需要关闭页面
                    if (activity.isNativeStatusUrl(url)) {
                        activity.mActivity.finish();
                        activity.setRightVisibility(View.INVISIBLE);
                        returnValue = super.shouldOverrideUrlLoading(view, url);
                    }

                } else if (url.contains("Subscribe/pdtDetailPage")) {
                    // The path checks use contains, so the first matching path in this chain wins.
                    // The pid query value is converted by parseId before the native screen opens.
                    Uri uri = Uri.parse(url);
                    String pid = uri.getQueryParameter("pid");
                    activity.openNativeType(CommonUtils.parseId(pid));

                } else if (url.contains("Member/payPage")) {
                    if (AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openPayPageByIndex(activity.mActivity, -1);
                    } else {
                        NavigationUtils.openLoginWithUrl(activity.mActivity, "");
                    }

                } else if (url.contains("User/loginPage")) {
                    //h5登陆
                    Uri uri = Uri.parse(url);
                    // The back parameter is tried first. Only when it is missing or empty is a
                    // redirect read, from loginRedirectUrl before redirect. The login screen's
                    // result returns to the activity under request code 2048.
                    activity.backUrl = uri.getQueryParameter("back");
                    if(TextUtils.isEmpty(activity.backUrl)){
                        if(url.contains("loginRedirectUrl")){
                            activity.redirectUrl = Uri.parse(url).getQueryParameter("loginRedirectUrl");
                        }else if(url.contains("redirect")){
                            activity.redirectUrl = Uri.parse(url).getQueryParameter("redirect");
                        }
                    }
                    Intent intent = new Intent(activity.mActivity, NewLoginActivity.class);
                    activity.startActivityForResult(intent, 2048);

                } else if (url.contains("Subscribe/pdtListPage")) {
                    NavigationUtils.openMain(activity.mActivity, 16);
                } else {
                    // An unmatched URL hides the right button before the bridge client handles it.
                    activity.setRightVisibility(View.INVISIBLE);
                    returnValue = super.shouldOverrideUrlLoading(view, url);
                }

            }
        }
        return returnValue;
    }
}
