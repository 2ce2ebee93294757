/*
 * Hosts a JavaScript-bridge web view page. It reads a url and title from the launching intent,
 * configures and loads the page, and keeps the toolbar title, progress bar and cookies in step
 * with navigation. PageClient intercepts link loads: it sends payment links to PayTask, tel, sms
 * and mailto links to the system, and certain path or query patterns to native screens or the
 * login screen. ChromeClient handles progress, titles, fullscreen custom views and file choosing,
 * while bridge handlers let page scripts set share info, the title, a right button and back
 * visibility, or close the page. After a FlagHolder event, the next onResume loads the login
 * target the page recorded, or reloads.
 */
package com.valnoza.ui.activity.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CookieUtils;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.FullscreenHolder;
import com.valnoza.widget.jsbridge.BridgeCallback;
import com.valnoza.widget.jsbridge.BridgeHandler;
import com.valnoza.widget.jsbridge.BridgeWebView;
import com.valnoza.widget.jsbridge.BridgeWebViewClient;
import com.valnoza.widget.jsbridge.DefaultBridgeHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.functions.Func1;
import rx.Subscriber;

/**
 * webview基类
 *
 */
public class BaseWVActivity extends BaseActivity {
    /**
     * Distinct request codes let onActivityResult tell a login result from a file chooser result.
     */
    private static final int REQUEST_CODE_LOGIN = 0x800;
    private static final int REQUEST_CODE_FILECHOOSER = 0x801;

    /**
     * Starts as the layout's flScreen, but fullViewAddView replaces it with a new FullscreenHolder
     * on the decor view, so later show and hide calls act on that holder.
     */
    FrameLayout fullscreenContainer;
    BridgeWebView webView;
    private ChromeClient chromeClient;
    ProgressBar progressBar;
    /**
     * Pending chooser callbacks, one for the openFileChooser path and one for onShowFileChooser;
     * each is cleared after a value is delivered so it receives exactly one result.
     */
    ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> uploadCallbackAboveL;

    /**
     * Url being shown; onCreate finishes at once if the intent gives none.
     */
    private String currentUrl;
    /**
     * Cleared only by the hiddenBackButton bridge handler; it gates both onBackPressed and the
     * toolbar back button.
     */
    boolean backEnabled = true;
    /**
     * backUrl and redirectUrl are set when the page navigates to User/loginPage, consumed in
     * onResume, and while either is set onKeyDown skips web history back.
     */
    String backUrl;//返回后跳转到h5设置的某一页面
    String redirectUrl;//返回后跳转到redirectUrl

    private boolean needRefreshOnLogin = false;//登录/退出后，需要跳转后刷新，用于区别回退时

    /**
     * Opens the native page for the given type, with empty strings for the remaining arguments.
     */
    void openNativeType(int transferintet){
        ActivityNavigator.openNativeTypePage(mActivity, transferintet,"","");
    }

    /**
     * Runs on the main thread for any FlagHolder event; it only marks that the next onResume must
     * load the login target or reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder holder) {
        needRefreshOnLogin = true;
    }

    public void showFullscreenView() {
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    public void hideFullscreenView() {
        fullscreenContainer.setVisibility(View.GONE);
    }

    /**
     * Used by the back key while a custom view is showing; portrait is forced again after the
     * chrome client has torn the view down.
     */
    public void exitCustomView() {
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is swapped only when the launching intent carries typeFinish equal to
        // 1; it is set after super.finish so it applies to this close.
        if (getIntent().getIntExtra("typeFinish", -1) == 1) {
            overridePendingTransition(
                    android.R.anim.fade_in, R.anim.slide_bottom_out);
        }
    }

    /**
     * Wraps the custom view in a fresh FullscreenHolder added straight to the window's decor view,
     * so it covers the toolbar as well as the web view.
     */
    public void fullViewAddView(View view) {
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mActivity);
        fullscreenContainer.addView(view);
        decor.addView(fullscreenContainer);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Handles the onShowFileChooser path; any other request code, or no pending callback,
        // leaves it untouched.
        if (requestCode == REQUEST_CODE_FILECHOOSER && uploadCallbackAboveL != null) {
            Uri[] results = null;

            // A cancel or a null intent leaves results null, which still gets passed on so the
            // page's chooser is released.
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                // A multi-select result arrives as ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When both are present, this single Uri replaces the ClipData list, so the
                // callback then gets one entry.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            // Clearing the callback after delivery keeps a later result from being sent to a
            // chooser that has already been answered.
            uploadCallbackAboveL.onReceiveValue(results);
            uploadCallbackAboveL = null;
        }
    }

    /**
     * A login screen that returns anything but RESULT_OK closes this page; a successful login
     * falls through and, not being a chooser request, returns, leaving the refresh to onResume.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果点击了登录按钮，用户选择返回，那么finish当前页面
        if (requestCode == REQUEST_CODE_LOGIN && resultCode != RESULT_OK) {
            finish();
            return;
        }
        // From here on only file chooser results are handled, and only if one of the two callbacks
        // is waiting.
        if (requestCode != REQUEST_CODE_FILECHOOSER) return;

        if (uploadCallback == null && uploadCallbackAboveL == null) return;
        // Only used by the older single-Uri callback; a cancel or missing intent yields null.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        // The array callback is checked first, so if both were somehow set only it is answered
        // here.
        if (uploadCallbackAboveL != null) {
            handleFileChooserResult(requestCode, resultCode, data);
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
    }

    /**
     * When a page has hidden the back button, the system back action is swallowed as well.
     */
    @Override
    public void onBackPressed() {
        if (!backEnabled) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wvcommon);

        // The initial url doubles as the share url until link navigation updates it.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        currentUrl = intent.getStringExtra("url");
        shareUrl = currentUrl;
        if (TextUtils.isEmpty(currentUrl)) {
            finish();
            return;
        }
        setTitle(title == null ? "" : title);
        webView = (BridgeWebView) findViewById(R.id.wvCommon);
        progressBar = (ProgressBar) findViewById(R.id.pbWebView);
        fullscreenContainer = (FrameLayout) findViewById(R.id.flScreen);

        // Settings must be in place before the first loadUrl below; script, DOM storage and
        // database are enabled for the page's bridge calls.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBlockNetworkImage(false);
        // Appends a fixed client marker, after a semicolon, to the web view's default user agent
        // string.
        String ua = new StringBuffer().append(settings.getUserAgentString()).append(";").append("acme-android-client").toString();
        settings.setUserAgentString(ua);
        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Cookies for the target domain are synced before the first load so the request carries
        // them.
        CookieUtils.syncCookiesForDomain(mActivity, currentUrl);
        SensorsDataAPI.sharedInstance(YiApplication.getInstance()).showUpWebView(webView, false, null);

        // The chrome client is kept in a field because onKeyDown and exitCustomView query and
        // drive it directly.
        chromeClient = new ChromeClient();
        webView.setDefaultHandler(new DefaultBridgeHandler());
        webView.setWebViewClient(new PageClient(webView));
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(currentUrl);
        // The toolbar back button closes the page outright rather than going back in web history,
        // and does nothing while backEnabled is false.
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backEnabled) {
                    finish();
                }
            }
        });

        progressBar.setMax(100);
        // Bridge handlers are registered after setDefaultHandler and the clients are set on this
        // web view.
        registerJsHandlers();
        // Registered last; onDestroy unregisters it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no FlagHolder event reaches a page being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (fullscreenContainer != null) {
            fullscreenContainer.removeAllViews();
        }
        try {
            // The web view is detached from its parent and its clients cleared before destroy,
            // then the field is nulled; any exception in this teardown is caught and dropped.
            if (webView != null) {
                webView.removeAllViews();
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key order: close a fullscreen custom view first, then go back in web history,
        // otherwise the default activity handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chromeClient.isCustomViewShowing()) {
                exitCustomView();
                return true;
            } else if (webView.canGoBack() && TextUtils.isEmpty(backUrl) && TextUtils.isEmpty(redirectUrl)) {
                // History back is used only while no login target is pending, so a recorded
                // backUrl or redirectUrl is not lost by stepping back.
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A reused instance given a new non-empty url loads it in place; an empty url leaves the
     * current page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        currentUrl = url;
        loadPage(currentUrl);
    }

    /**
     * Pausing the web view with the activity stops its page work while hidden; onResume restarts
     * it and its timers.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * False until the first onResume ends, so the refresh check below never runs on the initial
     * launch.
     */
    private boolean resumedOnce = false;

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // Portrait is forced unless a fullscreen custom view has switched to landscape.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Local variable shadowing the field, holding the url the web view shows now.
        String currentUrl = webView.getUrl();
        // After a login or logout event: backUrl wins and is appended to the stored web_base_url,
        // else redirectUrl is decoded once more, else null makes loadPage reload the current page.
        // Example: back=/a gives web_base_url + "/a". Both targets are cleared so they load only
        // once.
        if (needRefreshOnLogin) {
            needRefreshOnLogin = false;
            if (!TextUtils.isEmpty(backUrl)) {
                currentUrl = DefaultInfoPrefs.getInstance().getString("web_base_url") + backUrl;
            } else if (!TextUtils.isEmpty(redirectUrl)) {
                currentUrl = Uri.decode(redirectUrl);
            } else {
                currentUrl = null;
            }
            backUrl = null;
            redirectUrl = null;
            loadPage(currentUrl);
        } else if (resumedOnce) {
            if (!TextUtils.isEmpty(currentUrl)) {
                if (currentUrl.contains("needRefreshView=1")) {
                    loadPage(currentUrl);
                }
            }
        }
        resumedOnce = true;
    }

    /**
     * 加载页面，url为空时刷新当前页面
     *
     * @param url
     */
    private void loadPage(String url) {
        // With an empty url, cookies are synced for the web view's current url before reloading;
        // otherwise for the new url. The progress bar is reset and shown in both cases and hidden
        // again when progress reaches 100.
        if (TextUtils.isEmpty(url)) {
            CookieUtils.syncCookiesForDomain(mActivity, webView.getUrl());
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            webView.reload();
        } else {
            CookieUtils.syncCookiesForDomain(mActivity, url);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    private class PageClient extends BridgeWebViewClient {
        public PageClient(BridgeWebView view) {
            super(view);
        }

        /**
         * A non-empty document title replaces the toolbar title once the page finishes.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String webTitle = view.getTitle();
            if (!TextUtils.isEmpty(webTitle)) {
                setTitle(webTitle);
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Only a jump of more than 7 is undone, by setting the initial scale to
            // oldScale/newScale as a percent. Example: 1.0 to 9.0 gives (int)(1/9*100) = 11.
            if (newScale - oldScale > 7) {
                view.setInitialScale((int) (oldScale / newScale * 100));
            }
        }

        /**
         * Returning true keeps the web view from loading the url itself. Checks run in order:
         * payment interception, tel, sms or mailto, native-type urls, then known path patterns;
         * anything left goes to the bridge client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            // Only http and https urls refresh cookies and become the url that share tracking
            // reports.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                CookieUtils.syncCookiesForDomain(mActivity, url);
                shareUrl = url;
            }
            // PayTask decides whether the url is a payment link; if so it takes over and
            // PayCallback later receives the outcome.
            PayTask task = new PayTask(mActivity);
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new PayCallback(view));
            if (isIntercepted == true) {
                return true;
            }
            if (url.startsWith("tel:")) {
                String telUrl = url.replace("//", "");
                CommonUtils.openUrl(mActivity, telUrl);
                return true;
            }
            // With no app able to take the intent, the exception is dropped and the url is still
            // treated as handled.
            if (url.startsWith("sms:") || url.startsWith("mailto:")) {
                try {
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    smsIntent.setData(Uri.parse(url));
                    mActivity.startActivity(smsIntent);
                } catch (ActivityNotFoundException anfe) {
                }
                return true;
            }
            //判断native
            if (isNativeTypeUrl(url)) {
                // A url with jumpNativeType is passed to NoticeJumpHelper; unless jumpNativeStatus
                // is 1 its return value decides whether the web view still loads the url.
                boolean isReceived = NoticeJumpHelper.handleJumpUrl(mActivity, url);
                if (!isNativeStatusUrl(url)) {
                    return isReceived;
                }
                // With jumpNativeStatus equal to 1 this page is closed, and the url still falls
                // through to the bridge client below.
                mActivity.finish();
            } else {
                // Substring checks on the whole url, so the patterns also match in query strings.
                if (url.contains("Subscribe/pdtDetailPage")) {
                    String pid = Uri.parse(url).getQueryParameter("pid");
                    // The pid query parameter is converted with CommonUtils.parseIntSafe before
                    // the native page is opened.
                    openNativeType(CommonUtils.parseIntSafe(pid));
                    return true;
                } else if (url.contains("Member/payPage")) {
                    // The pay screen opens only when logged in; otherwise the login screen is
                    // opened through ActivityNavigator.
                    if (AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.openPayOrConsultByIndex(mActivity, -1);
                    } else {
                        ActivityNavigator.openLoginWithUrl(mActivity, "");
                    }
                    return true;
                } else if (url.contains("User/loginPage")) {
                    // The back parameter takes priority; only when it is empty is
                    // loginRedirectUrl, then redirect, stored. These drive what onResume loads
                    // after login.
                    backUrl = Uri.parse(url).getQueryParameter("back");
                    if (TextUtils.isEmpty(backUrl)) {
                        if (url.contains("loginRedirectUrl")) {
                            redirectUrl = Uri.parse(url).getQueryParameter("loginRedirectUrl");
                        } else if (url.contains("redirect")) {
                            redirectUrl = Uri.parse(url).getQueryParameter("redirect");
                        }
                    }
                    // Started for a result so a cancelled login finishes this page in
                    // onActivityResult.
                    Intent intent = new Intent(mActivity, NewLoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                    return true;
                }else if (url.contains("Subscribe/pdtListPage")){
                    // Opens the main screen's tab 16 in place of loading the page.
                    ActivityNavigator.openMainTab(mActivity, 16);
                    return true;
                }
            }
            // A page that does load hides the right button until its share info or custom button
            // is set again.
            setRightVisibility(View.INVISIBLE);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }



    /**
     * Both chooser paths use this intent, which asks only for openable image content whatever the
     * page's accept type.
     */
    void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_FILECHOOSER);
    }

    /**
     * Keeps the custom view state; the web view is hidden while a custom view fills the screen and
     * shown again when it is hidden.
     */
    private class ChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;

        public boolean isCustomViewShowing() {
            return customView != null;
        }

        /**
         * A no-op when nothing is showing, so exitCustomView and repeated calls are harmless.
         */
        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            // Order matters: the view is detached and the field cleared before the callback is
            // told, and the web view is shown last.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            if (fullscreenContainer != null) {
                fullscreenContainer.removeView(customView);
            }
            customView = null;
            hideFullscreenView();
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden without setting the value; loadPage and link loads reset it
            // to 0 and show it again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape is set and the web view hidden before the duplicate check, so a second
            // request is refused through its callback while that state stays as set.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.GONE);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Adds the view inside a new holder on the decor view, replacing fullscreenContainer.
            fullViewAddView(view);
            customView = view;
            customViewCallback = callback;
            showFullscreenView();
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Always claims the request by returning true; the callback is answered in
            // onActivityResult.
            uploadCallbackAboveL = filePathCallback;
            openImageChooser();
            return true;
        }

        /**
         * Not an override in WebChromeClient; the older single-Uri file chooser path is routed
         * here by name, and it ignores acceptType and capture.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadCallback = uploadMsg;
            openImageChooser();
        }
    }

    /**
     * Holds the web view the payment started from so the return url loads in that view.
     */
    private class PayCallback implements H5PayCallback {
        private WebView webView;

        public PayCallback(WebView webView) {
            this.webView = webView;
        }

        /**
         * Both actions are posted to the UI thread, so the toast and loadUrl run there whichever
         * thread delivers the result.
         */
        @Override
        public void onPayResult(final H5PayResultModel model) {
            if (model == null) {
                return;
            }
            // A success toast is shown only when the result code equals the string "9000"; the
            // return url is handled separately either way.
            if (!TextUtils.isEmpty(model.getResultCode()) && "9000".equals(model.getResultCode())) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSlotToastWithContext(mActivity,
                                getString(R.string.yies_pay_success));
                    }
                });

            }

            if (!TextUtils.isEmpty(model.getReturnUrl())) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(model.getReturnUrl());
                    }
                });
            }
        }
    }

    /**
     * Last share info parsed by handleShareInfo; the right button's click handler reads it.
     */
    WebShareBean shareBean;//分享

    /**
     * Updated by http and https link loads and passed to share tracking and the share dialog.
     */
    private String shareUrl;

    /**
     * 加载分享图片后，按shareType/shareExtraType分享
     */
    void shareWithImage(final WebShareBean bean) {
        // Without an image url nothing is shared.
        if (TextUtils.isEmpty(bean.image)) {
            return;
        }

        //采用Glide加载图片
        rx.Observable.just("")
                .map(new Func1<String, WebShareBean>() {
                    @Override
                    public WebShareBean call(String s) {
                        // Runs on an io thread and blocks on Glide's submit().get() until the
                        // bitmap is ready, then stores it compressed in bmpAry.
                        try {
                            Bitmap bitmap = Glide.with(mActivity)
                                    .asBitmap()
                                    .load(bean.image)
                                    .submit()
                                    .get();
                            bean.bmpAry = ImageCompressor.compressTo128KB(bitmap);
                            return bean;
                        } catch (Exception e) {
                        }
                        // A failed load still returns the bean, so sharing goes ahead with bmpAry
                        // left as it was.
                        return bean;
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(lifecycleDestroy())
                .subscribe(new Subscriber< WebShareBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(WebShareBean webShareBean) {
                        // Delivered on the main thread after the io-thread image load.
                        shareWithImageBack(webShareBean);
                    }
                });
    }

    /**
     * shareType 2 shares with shareWXFriend and no tracking. Otherwise shareExtraType 0 and 1 both
     * use shareWXFriend with different tracking, 2 uses shareWeiBo, and any other value shares
     * nothing.
     */
    private void shareWithImageBack(WebShareBean bean) {
        int extraType = NumberUtils.parseIntOrDefault(bean.shareExtraType);
        int shareType = NumberUtils.parseIntOrDefault(bean.shareType);
        if (shareType == 2) {
            shareWXFriend(bean);
        } else {
            if (extraType == 0) {
                shareWXFriend(bean);
                ShareTracker.trackWechatShareNoType(shareUrl);
            } else if (extraType == 1) {
                shareWXFriend(bean);
                ShareTracker.trackMomentsShareNoType(shareUrl);
            } else if (extraType == 2) {
                shareWeiBo(bean);
                ShareTracker.trackWeiboShareNoType(shareUrl);
            }
        }
    }

    /**
     * 解析网页传来的分享信息，并设置右上角分享按钮
     *
     * @param url 分享信息json
     * @param autoShowShareDlg 1:自动弹出分享窗口
     */
    void handleShareInfo(String url, int autoShowShareDlg) {
        // The parameter holds the share JSON, not a url; an empty value hides the right button.
        if (TextUtils.isEmpty(url)) {
            setRightVisibility(View.INVISIBLE);
            return;
        }
        try {
            // The text is parsed as JSONObject first, so malformed JSON throws and the dropped
            // exception leaves the button as it was.
            JSONObject obj = new JSONObject(url);
            shareBean = ApiClient.gson.fromJson(obj.toString(), WebShareBean.class);
            // Share info without a url counts as absent and hides the button.
            if (shareBean != null && !TextUtils.isEmpty(shareBean.url)) {
                setRightVisibility(View.VISIBLE);
                // In auto mode, an existing non-empty right text is kept and padded with three
                // spaces; otherwise the share icon is used. Either click reports via
                // onCouponSelected with 4 and the share url, then opens the dialog.
                if(autoShowShareDlg==1 && tvRight!=null && !TextUtils.isEmpty(tvRight.getText().toString().trim())) {
                    setRightButton(tvRight.getText().toString().trim()+ "   ", getResources().getColor(R.color.text_black), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiRequests.getInstance().onCouponSelected(4, null, null, shareBean.url);
                            showShareDlgForWeb(shareBean, shareUrl);
                        }
                    });
                }else{
                    setRightButton(R.mipmap.new_share, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiRequests.getInstance().onCouponSelected(4, null, null, shareBean.url);
                            showShareDlgForWeb(shareBean, shareUrl);
                        }
                    });
                }
                //自动弹出分享窗口
                if (autoShowShareDlg == 1) {
                    // Auto mode also opens the share dialog at once, without a click.
                    showShareDlgForWeb(shareBean, shareUrl);
                }
            } else {
                setRightVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 是否是本地跳转链接
     */
    boolean isNativeTypeUrl(String url) {
        // True only when jumpNativeType is present and NumberUtils.parseIntOrDefault gives
        // something other than -1; an unparsable url counts as false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String type;
        try {
            type = Uri.parse(url).getQueryParameter("jumpNativeType");
        } catch (Exception e) {
            return false;
        }
        int nativeType = TextUtils.isEmpty(type) ? -1 : NumberUtils.parseIntOrDefault(type);
        return nativeType != -1;
    }

    /**
     * 是否是本地跳转链接后，是否需要关闭该webview页面
     */
    boolean isNativeStatusUrl(String url) {
        // Same parsing as isNativeTypeUrl, but on jumpNativeStatus, and only the value 1 returns
        // true.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String type;
        try {
            type = Uri.parse(url).getQueryParameter("jumpNativeStatus");
        } catch (Exception e) {
            return false;
        }
        int nativeType = TextUtils.isEmpty(type) ? -1 : NumberUtils.parseIntOrDefault(type);
        return nativeType == 1;
    }

    /**
     * Each handler first responds to the page with its own name, then acts on the data it was
     * sent.
     */
    private void registerJsHandlers() {
        //1设置分享信息
        webView.registerHandler("shareInfoFromWeb", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("shareInfoFromWeb");
                handleShareInfo(data, 0);
            }
        });
        //2设置分享信息，而且要自动弹出分享窗口
        webView.registerHandler("shareInfoFromWebAuto", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("shareInfoFromWebAuto");
                handleShareInfo(data, 1);
            }
        });
        //3退出操作
        webView.registerHandler("popWebViewController", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("popWebViewController");
                // A value of at least 1 returns RESULT_OK with returnPage one lower, so "3" gives
                // 2; smaller values close without setting a result.
                int isPop = NumberUtils.parseIntOrDefault(data);
                if (isPop >= 1) {
                    Intent intent = new Intent();
                    intent.putExtra("returnPage", isPop - 1);
                    setResult(RESULT_OK, intent);
                }
                mActivity.finish();
            }
        });
        //4设置标题栏信息
        webView.registerHandler("jsSetnavigationBarTitle", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("jsSetnavigationBarTitle");
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                setTitle(data);
            }
        });
        //5隐藏左上角返回按钮
        webView.registerHandler("hiddenBackButton", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("hiddenBackButton");
                // Only 0 hides the button and blocks back; any other parsed value shows it and
                // allows back again.
                int isHidden = NumberUtils.parseIntOrDefault(data);
                if (isHidden == 0) {
                    setLeftVisibility(View.INVISIBLE);
                    backEnabled = false;
                } else {
                    setLeftVisibility(View.VISIBLE);
                    backEnabled = true;
                }
            }
        });
        //6加载分享图片后直接分享
        webView.registerHandler("shareInfoFromWebAutoType", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("shareInfoFromWebAutoType");
                try {
                    // A missing url in the share data is filled with the web view's current url
                    // before the image is loaded and shared.
                    JSONObject obj = new JSONObject(data);
                    WebShareBean bean = ApiClient.gson.fromJson(obj.toString(), WebShareBean.class);
                    if (bean != null) {
                        if (TextUtils.isEmpty(bean.url)) {
                            bean.url = webView.getUrl();
                        }
                        shareWithImage(bean);
                    }
                } catch (Exception e) {
                }
            }
        });
        //7
        webView.registerHandler("webUploadAdhocName", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                // Only answers the page; the data is not used.
                function.respond("webUploadAdhocName");
            }
        });
        //8设置右上角自定义文字按钮，标题为空时隐藏
        webView.registerHandler("setCustomBarButtonWithTitle", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                function.respond("setCustomBarButtonWithTitle");
                if (TextUtils.isEmpty(data)) {
                    setRightVisibility(View.INVISIBLE);
                } else {
                    // The right area is set to wrap content so longer text is not cut off.
                    if(rlRight!=null){
                        ((LinearLayout.LayoutParams) rlRight.getLayoutParams()).width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }
                    setRightVisibility(View.VISIBLE);
                    setRightButton(data + "   ", getResources().getColor(R.color.text_black), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking calls back into the page's customButtonAction handler with
                            // empty data and no response callback.
                            webView.callHandler("customButtonAction", "", null);
                        }
                    });
                }
            }
        });
    }
}
