/*
 * Hosts a JavaScript-bridge WebView inside a fragment and loads the start URL from its arguments,
 * either in initView or later in loadData, depending on lazyData. Its WebViewClient checks each
 * navigation in turn: payment URLs, tel/sms/mailto links, native jump links and some known page
 * paths become native actions, and all other URLs go to the bridge client. Bridge handlers take
 * share data from the page and drive the host BaseActivity's share button and dialogs, plus the
 * title and share state of a CanbuyFragment parent. Intercepted login pages store backUrl or
 * redirectUrl, and a FlagHolder event sets needReload; the next onResume then picks the page to
 * load from those values. Page file-chooser requests open an image picker, and the chosen URIs
 * return through onActivityResult.
 */
package com.valnoza.ui.fragment.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.other.check.BackPressHandler;
import com.valnoza.other.check.Condition;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.fragment.CanbuyFragment;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CookieUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.jsbridge.BridgeCallback;
import com.valnoza.widget.jsbridge.BridgeHandler;
import com.valnoza.widget.jsbridge.BridgeWebView;
import com.valnoza.widget.jsbridge.BridgeWebViewClient;
import com.valnoza.widget.jsbridge.DefaultBridgeHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 通用的webview, 处理分享的bean。
 *
 */
public class BaseWVFrament extends LazyFragment implements Condition {
    /**
     * Puts the start URL and the lazyData flag into the arguments bundle; initView reads both
     * back.
     */
    public static Fragment newInstance(String url, boolean lazyData) {
        BaseWVFrament fragment = new BaseWVFrament();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("lazyData", lazyData);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String url;

    /**
     * Set from a login page's "back" query parameter when shouldOverrideUrlLoading intercepts that
     * page. After a login event, onResume appends it to the stored web base URL and then clears
     * it. While it is non-empty, isSatisfied does not step back in WebView history.
     */
    String backUrl;
    /**
     * Filled only when backUrl is empty, from the loginRedirectUrl or redirect query parameter.
     * onResume decodes it and loads it as a full URL, then clears it.
     */
    String redirectUrl;
    /**
     * Starts as the start URL and then tracks the last URL seen by shouldOverrideUrlLoading; it is
     * passed to the share dialog together with shareBean.
     */
    private String currentUrl;
    BridgeWebView webView;
    ProgressBar progressBar;
    private WebShareBean shareBean;
    /**
     * Set by the FlagHolder event and consumed by the next onResume.
     */
    private boolean needReload = false;
    private boolean lazyData;
    /**
     * False until the first onResume finishes, so the needRefreshView check skips the initial
     * load.
     */
    private boolean hasResumed = false;
    private ChromeClient chromeClient;

    /**
     * pageType comes from the pid query parameter of an intercepted product detail URL.
     */
    void openNativePage(int pageType) {
        ActivityNavigator.openProductDetail(mActivity, pageType, "","");
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the bar once loading reaches 100; shouldOverrideUrlLoading and loadPageUrl set
            // it back to 0 and visible when a new load starts.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String titleS) {
            super.onReceivedTitle(view, titleS);
            // Non-empty titles are forwarded only when the parent is a CanbuyFragment; otherwise
            // they are dropped.
            if (!TextUtils.isEmpty(titleS)) {
                if (getParentFragment() != null && getParentFragment() instanceof CanbuyFragment) {
                    ((CanbuyFragment) getParentFragment()).setTitle(titleS);
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams){
            // Returning true tells WebView the app owns the callback, so onActivityResult must
            // later deliver a value to it, null on cancel.
            BaseWVFrament.this.filePathCallback = filePathCallback;
            openImageChooser();
            return true;
        }

        // hidden file chooser callback of older WebView versions
        @SuppressWarnings({"unused", "RAW_USE_OF_PARAMETERIZED_TYPE", "JavaDoc"})
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Older WebView path using the single-Uri callback; onActivityResult answers it only
            // when no multi-Uri callback is waiting.
            valueCallback = uploadMsg;
            openImageChooser();
        }

    }
    /**
     * Receives the pay SDK's result for a URL that PayTask intercepted, holding the WebView that
     * started the payment.
     */
    private class PayResultCallback implements H5PayCallback{
        WebView webView;

        public PayResultCallback(WebView webView){
            this.webView = webView;
        }


        @Override
        public void onPayResult(final H5PayResultModel result) {
            // A null result does nothing. Both UI effects are posted to the UI thread. Only result
            // code "9000" shows the success toast, and a non-empty return URL is loaded in the
            // same WebView whatever the code.
            if (result == null) return;
            if (!TextUtils.isEmpty(result.getResultCode()) && "9000".equals(result.getResultCode())) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_success));
                    }
                });
            }
            if (!TextUtils.isEmpty(result.getReturnUrl())) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(result.getReturnUrl());
                    }
                });
            }
        }
    }

    private class WebClient extends BridgeWebViewClient {

        public WebClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Pushes the finished page's title to a CanbuyFragment parent, which covers titles not
            // reported earlier through onReceivedTitle.
            super.onPageFinished(view, url);
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
                if (getParentFragment() != null && getParentFragment() instanceof CanbuyFragment) {
                    ((CanbuyFragment) getParentFragment()).setTitle(title);
                }
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Undoes a sudden large zoom jump. For example, oldScale 1.0 and newScale 9.0 differ
            // by 8, which passes the 7 limit, so the initial scale becomes (int)(1/9*100) = 11
            // percent.
            if (newScale - oldScale > 7.0f) {
                view.setInitialScale((int) (oldScale/newScale * 100));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The order of checks matters, because the first matching rule returns true and stops
            // WebView's own load. Pay URLs come first, then phone, sms/mail, native jump links and
            // known page paths. Only unmatched URLs reach the parent update and the bridge client
            // at the bottom.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                CookieUtils.syncCookiesForDomain(mActivity, url);
            }
            // Recorded before any interception, so even URLs that are handled natively become the
            // URL given to the share dialog.
            currentUrl = url;
            PayTask payTask = new PayTask(mActivity);
            // PayTask decides whether the URL is a payment URL; if it is, the outcome comes back
            // through PayResultCallback.
            if (payTask.payInterceptorWithUrl(url, true, new PayResultCallback(view))) {
                return true;
            }
            if (url.startsWith("tel:")) {
                String tel = url.replace("//", "");
                CommonUtils.dialPhone(mActivity, tel);
                return true;
            }
            if (url.startsWith("sms:") || url.startsWith("mailto:")) {
                // If no app handles the intent, the exception is swallowed, but the URL is still
                // consumed.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {

                }
                return true;
            }
            // A URL carrying jumpNativeType goes to NoticeJumpHelper. When jumpNativeStatus is not
            // 1, the helper's return value decides whether WebView skips the load. With status 1,
            // the host activity is finished and the code falls through to the parent update and
            // the bridge client.
            if (hasNativeJumpType(url)) {
                boolean canJump = NoticeJumpHelper.handleJumpUrl(mActivity, url);
                if (!hasNativeJumpStatus(url)) {
                    return canJump;
                }
                mActivity.finish();
            } else {
                // Path checks use contains on the whole URL, so a matching path anywhere in it,
                // query values included, triggers the native page.
                if (url.contains("Subscribe/pdtDetailPage")) {
                    String proid = Uri.parse(url).getQueryParameter("pid");
                    openNativePage(CommonUtils.parseIntValue(proid));
                    return true;
                }
                if (url.contains("Member/payPage")) {
                    if (AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.openPayOrConsultByIndex(mActivity, -1);
                    } else {
                        ActivityNavigator.openLoginWithUrl(mActivity, "");
                    }
                    return true;
                }
                if (url.contains("User/loginPage")) {
                    // The back parameter takes priority, and redirect values are read only when it
                    // is absent. The login screen opens in every case, and onResume later uses
                    // whichever value was stored.
                    backUrl = Uri.parse(url).getQueryParameter("back");
                    if (TextUtils.isEmpty(backUrl)) {
                        if (url.contains("loginRedirectUrl")) {
                            redirectUrl = Uri.parse(url).getQueryParameter("loginRedirectUrl");
                        } else if (url.contains("redirect")) {
                            redirectUrl = Uri.parse(url).getQueryParameter("redirect");
                        }
                    }
                    ActivityNavigator.openLoginWithUrl(mActivity, "");
                    return true;
                }

                if (url.contains("Subscribe/pdtListPage")) {
                    ActivityNavigator.openMainTab(mActivity, 16);
                    return true;
                }
            }
            // Reached only by URLs not consumed above. The parent's share bean is reset so the new
            // page must send its own, and the back button shows only if WebView history allows
            // going back.
            if (getParentFragment() != null && getParentFragment() instanceof CanbuyFragment) {
                CanbuyFragment parent = (CanbuyFragment) getParentFragment();
                parent.setShareBean(null);
                parent.setBackPageVisibility(BaseWVFrament.this.webView.canGoBack() ? View.VISIBLE : View.GONE);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }


    }

    void shareWebContent(WebShareBean shareBean) {
        // Does nothing when the bean has no image. shareExtraType 0 or 1 goes to shareWXFriend and
        // 2 goes to shareWeiBo; any other parsed value shares nothing.
        if (TextUtils.isEmpty(shareBean.image))
            return;

        switch (NumberUtils.parseInt(shareBean.shareExtraType)) {
            case 0:
            case 1:
                ((BaseActivity) mActivity).shareWXFriend(shareBean);
                break;
            case 2:
                ((BaseActivity) mActivity).shareWeiBo(shareBean);
                break;
            default:
                break;
        }
    }

    private void loadPageUrl(String loadUrl) {
        // An empty URL reloads the current page, with cookies synced for that page's URL.
        // Otherwise the given URL is loaded with cookies synced for it. Both branches restart the
        // progress bar from 0.
        if (TextUtils.isEmpty(loadUrl)) {
            CookieUtils.syncCookiesForDomain(mActivity, webView.getUrl());
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            webView.reload();
        } else {
            CookieUtils.syncCookiesForDomain(mActivity, loadUrl);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(loadUrl);
        }

    }

    void handleShareInfo(String data, int auto) {
        // With auto 1 the share dialog opens at once; with 0 only the share button appears.
        // JSONObject parses the data first, so malformed JSON throws before gson runs. Any
        // exception is swallowed, and a throw from JSONObject leaves the previous shareBean in
        // place.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            shareBean = ApiClient.gson.fromJson(jsonObject.toString(), WebShareBean.class);
            // A bean without a url hides the right button, yet the CanbuyFragment parent still
            // receives the bean, even if it is null.
            if (shareBean != null && !TextUtils.isEmpty(shareBean.url)) {
                ((BaseActivity) mActivity).setRightVisibility(View.VISIBLE);
                ((BaseActivity) mActivity).setRightButton(R.mipmap.new_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) mActivity).showShareDlgForWeb(shareBean, currentUrl);
                    }
                });
                if (auto == 1) {
                    ((BaseActivity) mActivity).showShareDlgForWeb(shareBean, currentUrl);
                }

            } else {
                ((BaseActivity) mActivity).setRightVisibility(View.INVISIBLE);
            }
            if (getParentFragment() != null && getParentFragment() instanceof CanbuyFragment) {
                ((CanbuyFragment) getParentFragment()).setShareBean(shareBean);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * True when the jumpNativeType query parameter is present and parses to something other than
     * -1. A missing parameter, or any exception while reading it, gives false. For example,
     * "?jumpNativeType=3" returns true.
     */
    private boolean hasNativeJumpType(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String jumpNativeTypeStr;
        try {
            jumpNativeTypeStr = Uri.parse(url).getQueryParameter("jumpNativeType");
        } catch (Exception e) {
            return false;
        }
        int jumpNativeType = !TextUtils.isEmpty(jumpNativeTypeStr) ? NumberUtils.parseInt(jumpNativeTypeStr) : -1;
        return jumpNativeType != -1;
    }

    /**
     * Only a jumpNativeStatus value that parses to exactly 1 returns true; absent or other values
     * give false.
     */
    private boolean hasNativeJumpStatus(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String jumpNativeStatusStr;
        try {
            jumpNativeStatusStr = Uri.parse(url).getQueryParameter("jumpNativeStatus");
        } catch (Exception e) {
            return false;
        }
        int jumpNativeStatus = !TextUtils.isEmpty(jumpNativeStatusStr) ? NumberUtils.parseInt(jumpNativeStatusStr) : -1;
        return jumpNativeStatus == 1;
    }

    private void registerJsHandlers() {
        // Each handler replies to the page with its own name before acting. Registration happens
        // right after the first load call in whichever of initView or loadData runs it.
        webView.registerHandler("shareInfoFromWeb", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("shareInfoFromWeb");
                handleShareInfo(data, 0);
            }
        });
        webView.registerHandler("shareInfoFromWebAuto", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("shareInfoFromWebAuto");
                handleShareInfo(data, 1);
            }
        });
        //app back
        webView.registerHandler("popWebViewController", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("popWebViewController");
                // The data is the number of pages to pop. For example, "2" puts returnPage 1 into
                // the activity result, while values below 1 set no result. The activity is
                // finished in every case.
                int index = NumberUtils.parseInt(data);
                if (index >= 1) {
                    Intent intent = new Intent();
                    intent.putExtra("returnPage", index - 1);
                    mActivity.setResult(Activity.RESULT_OK, intent);
                }
                mActivity.finish();

            }
        });
        webView.registerHandler("shareInfoFromWebAutoType", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("shareInfoFromWebAutoType");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    WebShareBean shareBean = ApiClient.gson.fromJson(jsonObject.toString(), WebShareBean.class);
                    if (shareBean != null) {
                        // Uses the WebView's current URL when the page sends none, then shares
                        // directly without showing the dialog.
                        if (TextUtils.isEmpty(shareBean.url)) {
                            shareBean.url = webView.getUrl();
                        }
                        shareWebContent(shareBean);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder flag) {
        // Any FlagHolder event marks the page for reload on the next resume; the event's content
        // is not read.
        needReload = true;
    }

    // single-uri file chooser callback
    ValueCallback<Uri> valueCallback;

    // multi-uri file chooser callback
    ValueCallback<Uri[]> filePathCallback;

    void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 2049 links this chooser to the matching branch in onActivityResult.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 2049);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2049) {

            // Returns early when no page request is waiting, so a result for this code with no
            // callback is dropped.
            if (valueCallback == null && filePathCallback == null)
                return;

            Uri result = null;
            // A non-OK result code or a missing intent gives null, which the single-Uri callback
            // receives as a cancel.
            if (intent != null) result = resultCode == Activity.RESULT_OK ? intent.getData() : null;

            // If both callbacks are set, the multi-Uri one is answered. Each callback is cleared
            // after one delivery, so a later result cannot reach an old request.
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (valueCallback != null) {
                valueCallback.onReceiveValue(result);
                valueCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2049) {
            if (filePathCallback == null) return;

            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                // Multiple selections arrive through ClipData, but if the intent also carries a
                // data string, that single Uri replaces the list. A cancel or a missing intent
                // sends null.
                if (clipData != null) {
                    int uriCount = clipData.getItemCount();
                    results = new Uri[uriCount];

                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[] {Uri.parse(dataString)};
                }
            }

            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }
    @Override
    public boolean isSatisfied() {
        // Steps back in WebView history only when a history entry exists and no login back URL or
        // redirect URL is pending; otherwise BackPressHandler decides.
        if (webView.canGoBack() && TextUtils.isEmpty(backUrl) && TextUtils.isEmpty(redirectUrl)) {
            webView.goBack();
            return true;
        } else {
            return BackPressHandler.handle(this);
        }

    }

    public void goBack(){
        if(webView.canGoBack()){
            webView.goBack();
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public int getResID() {
        return R.layout.fm_basewv;
    }

    @Override
    public void initView() {
        url = getArguments().getString("url");
        // lazyData defaults to true when the argument is absent, so the page then waits for
        // loadData.
        lazyData = getArguments().getBoolean("lazyData", true);
        currentUrl = url;
        webView = (BridgeWebView) mView.findViewById(R.id.wvCommon);
        progressBar = (ProgressBar) mView.findViewById(R.id.pbWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        // Appends ";demoapp-android-client" to the default user agent string.
        webSettings.setUserAgentString(new StringBuffer().append(webSettings.getUserAgentString()).append(";").append("demoapp-android-client").toString());
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置cookie
        CookieUtils.syncCookiesForDomain(mActivity, url);
        SensorsDataAPI.sharedInstance(YiApplication.getInstance()).
                showUpWebView(webView, false, null);
        chromeClient = new ChromeClient();
        webView.setDefaultHandler(new DefaultBridgeHandler());
        webView.setWebViewClient(new WebClient(webView));
        webView.setWebChromeClient(chromeClient);


        // Non-lazy fragments load here, and loadData checks the same flag, so only one of the two
        // paths starts the load.
        if (!lazyData) {
            webView.loadUrl(url);
            progressBar.setMax(100);
            registerJsHandlers();
        }
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void loadData() {
        if (lazyData) {
            webView.loadUrl(url);
            progressBar.setMax(100);
            registerJsHandlers();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Removes the WebView from its parent and clears both clients before destroy; any error
        // during this teardown is ignored.
        try {
            if (webView != null) {
                webView.removeAllViews();
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // url starts as the page currently shown. After a login event it becomes the stored base
        // URL plus backUrl, else the decoded redirectUrl, else null, which makes loadPageUrl
        // reload the current page; both login values are cleared either way. Without a pending
        // reload, a page whose URL contains needRefreshView=1 reloads on every resume after the
        // first.
        String url = webView.getUrl();
        if (needReload) {
            needReload = false;
            if (!TextUtils.isEmpty(backUrl)) {
                //需要登录回跳
                url = DefaultInfoPrefs.getInstance().getString("web_base_url") + backUrl;
            } else if (!TextUtils.isEmpty(redirectUrl)) {
                url = Uri.decode(redirectUrl);
            } else {
                url = null;
            }
            backUrl = null;
            redirectUrl = null;
            loadPageUrl(url);
        } else {
            if (hasResumed && !TextUtils.isEmpty(url) && url.contains("needRefreshView=1")) {
                loadPageUrl(url);
            }
        }
        hasResumed = true;


    }
}
