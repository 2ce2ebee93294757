/*
 * Opens the url from the intent extras in a BridgeWebView with JavaScript enabled, and lets the
 * page start sharing to WeChat. onCreate reads the extras and configures the settings. It syncs
 * cookies when the user is logged in, attaches the Common* clients, loads the page and registers
 * the shareInfoFromWeb bridge handler. shareToWeChat sends shareBean's url, title and message.
 * After request code 2048 returns, onActivityResult reloads the page with an absolute URL built
 * from a stored base.
 */
package com.valnoza.ui.main.common.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.main.common.webview.bean.WebShareBean;
import com.valnoza.util.AppMarketUtils;
import com.valnoza.util.ListUtils;
import com.valnoza.util.LoginUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.jsbridge.BridgeWebView;
import com.valnoza.widget.jsbridge.DefaultBridgeHandler;

/**
 * webview basic
 */
public class CommonWVActivity extends BaseActivity {

    /**
     * Stays null when onCreate exits early, and onDestroy checks for that.
     */
    BridgeWebView webView;
    ProgressBar progressBar;
    /**
     * The raw url extra. onCreate loads it as it is, and onActivityResult appends it to a web
     * base.
     */
    String url;
    /**
     * Supplies the link, title and description for shareToWeChat. It must be set before a share is
     * sent, because it is read without a null check.
     */
    WebShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yies_activity_basic);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // The activity closes only when both extras are empty. If either one is present, setup
        // continues.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        setTitle(title);
        webView = (BridgeWebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.pb_loadUrl);

        // The bridge handlers need JavaScript enabled, and DOM storage and the database are turned
        // on for page scripts that use web storage.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // This replaces the whole default user agent string, so servers see only this value.
        webSettings.setUserAgentString("shop-android-client");

        //sync cookie with webview
        if (YiApplication.getInstance().isLoggedIn()) {
            // This runs before loadUrl, so any cookies it writes are in place for the first
            // request.
            LoginUtils.syncCookie(context, url);
        }

        webView.setDefaultHandler(new DefaultBridgeHandler());
        webView.setWebViewClient(new CommonWebViewClient(this, webView));
        webView.setWebChromeClient(new CommonWebChromeClient(this));
        webView.loadUrl(url);

        errorView(2130903040, new CommonErrorReloadListener(this));

        // A maximum of 100 matches the 0 to 100 scale of WebView load progress.
        progressBar.setMax(100);

        registerShareHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first. The key reaches the default handling only when there
        // is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2048 is handled. The result code is not checked, so login state alone
        // decides between reloading and closing.
        if (requestCode == 2048) {
            if (YiApplication.getInstance().isLoggedIn()) {
                String apiSetting = com.valnoza.util.storage.AppSettingsStore.getInstance(context).getString("web_base_url");
                if (TextUtils.isEmpty(apiSetting)) apiSetting = "http://www.shop.example";
                int comIndex = apiSetting.indexOf("com");
                String webBase = comIndex < 0 ? apiSetting : apiSetting.substring(0, comIndex + "com".length());
                String webUrl = webBase + url;
                LoginUtils.syncCookie(context, webUrl);
                // The bar goes back to 0 and is shown again, so this reload's progress starts from
                // empty.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                webView.loadUrl(webUrl);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // webView is null when onCreate finished early, so without this check that path would
        // throw a NullPointerException.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }

    //receive web js
    private void registerShareHandler() {
        // Web pages reach this handler by the name shareInfoFromWeb through the JavaScript bridge.
        webView.registerHandler("shareInfoFromWeb", new CommonShareInfoHandler(this));
    }

    final void showShareDialog() {
        ShareDialog dialog = new ShareDialog(context);
        View dv = View.inflate(context, R.layout.yies_dialog_share, null);
        RelativeLayout rl_pengyouquan = (RelativeLayout) dv.findViewById(R.id.rl_pengyouquan);
        RelativeLayout rl_wchat = (RelativeLayout) dv.findViewById(R.id.rl_wchat);
        // Both listeners receive the dialog as well as this activity.
        rl_pengyouquan.setOnClickListener(new CommonTimelineShareListener(this, dialog));
        rl_wchat.setOnClickListener(new CommonSessionShareListener(this, dialog));
        dialog.setContentView(dv);
        dialog.show();
    }

    final void shareToWeChat(boolean isPengYouQuan) {
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // When WeChat is not installed, only a toast is shown and nothing is sent.
        if (!ListUtils.isWXAppInstalled(wxApi)) {
            ToastUtils.showToast(context, getString(R.string.yies_wchat_not_installed_error));
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareBean.url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareBean.title;
            msg.description = shareBean.message;
            Bitmap thumb = BitmapFactory.decodeResource(CommonWVActivity.this.getResources(), R.drawable.yies_share_icon);
            // The thumbnail comes from the bundled share icon, not from the shared page.
            msg.thumbData = ListUtils.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = ListUtils.buildTransaction("text");
            req.message = msg;
            // true selects the Moments timeline, and false selects a single chat session.
            req.scene = isPengYouQuan ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        }
    }

    private void startLoginForResult(int loginRequestCode) {
        AppMarketUtils.startLoginForResult(context, loginRequestCode);
    }
}
