/*
 * Shows the page named by the "title" and "url" intent extras in a JavaScript bridge WebView, and
 * closes at once when the url is empty. Link loads pass through CommonWebViewClient, which turns
 * Alipay payment links and the product, top-up, login and product-list pages into native screens.
 * A login page stores its "back" path. After LoginActivity returns under request 0x800, that path
 * is loaded on the configured web base. Pages send share data through the "shareInfoFromWeb"
 * bridge handler, and the static access methods let other classes reach loadShareImage and
 * sendWeixinShare.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.config.ConfigManager;
import com.valnoza.ui.event.other.CategoryFilterEvent;
import com.valnoza.utils.ActivityUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.TopTipUtils;
import com.valnoza.utils.WebUtils;
import com.valnoza.widget.BottomDialog;
import com.valnoza.widget.jsbridge.BridgeWebView;
import com.valnoza.widget.jsbridge.DefaultBridgeHandler;

public class CommonWVActivity extends BaseActivity {

    private ProgressBar progressBar;
    BridgeWebView webView;
    /**
     * Path from the login page's "back" query parameter, stored by shouldOverrideUrlLoading and
     * read in onActivityResult; null until a login page is caught.
     */
    private String backUrl;
    /**
     * Share data read by sendWeixinShare; it has to be set before a share is sent.
     */
    WebShareBean shareBean;
    /**
     * Built on the first showShareDialog call and reused after that.
     */
    BottomDialog shareDialog;

    /**
     * Static bridge so classes outside this one can call the private sendWeixinShare.
     */
    static void access$3300(CommonWVActivity commonWVActivity, boolean isFriend) {
        commonWVActivity.sendWeixinShare(isFriend);
    }

    /**
     * Static bridge to the private loadShareImage.
     */
    static void access$3500(CommonWVActivity commonWVActivity, WebShareBean webShareBean) {
        commonWVActivity.loadShareImage(webShareBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wvcommon);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        // Returns before any view is bound, so webView stays null; onDestroy checks for that.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setTitle(title);
        webView = (BridgeWebView) findViewById(R.id.wvCommon);
        progressBar = (ProgressBar) findViewById(R.id.pbWebView);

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
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Replaces the whole default user agent rather than adding to it.
        webSettings.setUserAgentString("app-android-client");
        // On API 19 and up the WebView draws with a software layer.
        if (Build.VERSION.SDK_INT >= 19)
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // When logged in, WebUtils.syncLoginState runs for this url before the first loadUrl
        // below.
        if (YiApplication.getInstance().isLoggedIn()) {
            WebUtils.syncLoginState(activity, url);
        }

        webView.setDefaultHandler(new DefaultBridgeHandler());
        webView.setWebViewClient(new CommonWebViewClient(webView));
        ProgressWebChromeClient chromeClient = new ProgressWebChromeClient();
        // When the bridge view is a WebView, the chrome client is set through VdsAgent; otherwise
        // it is set directly.
        if (!(webView instanceof WebView)) {
            webView.setWebChromeClient(chromeClient);
        } else {
            VdsAgent.setWebChromeClient((WebView) webView, chromeClient);
        }

        webView.loadUrl(url);
        setTitleIconButton(R.mipmap.arrow_back, new CommonWVBackClickListener(this));
        // Matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);
        registerJsHandlers();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and closes the screen only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Same request code that the login-page branch of shouldOverrideUrlLoading starts
            // LoginActivity with.
            case 0x800:
                if (YiApplication.getInstance().isLoggedIn()) {
                    String webUrl = ConfigManager.getInstance(activity).getValue("web_base_url");
                    if (TextUtils.isEmpty(webUrl)) webUrl = "http://www.shop.example";
                    // Only a path starting with a single slash is accepted; a null value, a
                    // relative path, "//host" or "/\" closes the screen instead. This keeps the
                    // load on the configured base host.
                    if (backUrl == null || !backUrl.startsWith("/") || backUrl.startsWith("//") || backUrl.startsWith("/\\")) {
                        finish();
                        break;
                    }
                    int comIndex = webUrl.indexOf("com");
                    String url = (comIndex < 0 ? webUrl : webUrl.substring(0, comIndex + 3)) + backUrl;
                    WebUtils.syncLoginState(activity, url);
                    // Shows the bar from zero again for the new load.
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);
                    webView.loadUrl(url);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.setVisibility(View.GONE);
            // Hidden now, with a runnable that gets this activity posted on the view for 3000 ms
            // later.
            webView.postDelayed(new CommonWVDestroyRunnable(this), 3000);
        }
    }

    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden rather than filled; lower values update it.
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
            // Each page title replaces the title from the intent.
            setTitle(title);
        }
    }

    class CommonWebViewClient extends com.valnoza.widget.jsbridge.BridgeWebViewClient {

        public CommonWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The bar shows for every link load, including links then handled natively.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            PayTask alipay = new PayTask(activity);
            // Non-empty only for URLs the Alipay SDK reads as H5 payment links; checked first, so
            // it wins over every page-name match below.
            String orderInfo = alipay.fetchOrderInfoFromH5PayUrl(url);
            boolean canOpen;
            if (!TextUtils.isEmpty(orderInfo)) {
                // 调用支付
                new Thread(new CommonWVPayRunnable(this, alipay, orderInfo, webView)).start();
                canOpen = true;
            } else if (url.contains("Subscribe/pdtDetailPage")) {
                // 商品显示详情
                Uri uri = Uri.parse(url);
                // A missing or non-numeric pid is passed as is to CommonUtils.toInt.
                String pid = uri.getQueryParameter("pid");
                CommonWVActivity.this.openProductDetail(CommonUtils.toInt(pid));
                canOpen = true;
            } else if (url.contains("Member/payPage")) {
                // 去充值
                if (YiApplication.getInstance().isLoggedIn()) {
                    startActivity(new Intent(activity, PayActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                canOpen = true;
            } else if (url.contains("User/loginPage")) {
                // 去登陆
                Uri uri = Uri.parse(url);
                // Kept for onActivityResult, which loads it after a login.
                backUrl = uri.getQueryParameter("back");
                CommonWVActivity.this.webView.loadUrl("about:blank");
                startActivityForResult(new Intent(activity, LoginActivity.class), 0x800);
                canOpen = false;
            } else if (url.contains("Subscribe/pdtListPage")) {
                // 商品列表页
                ActivityUtils.openProductList(activity, new CategoryFilterEvent(2));
                canOpen = true;
            } else {
                // Links that match no page name go to TopTipUtils first; only ones it does not
                // handle reach the bridge client's default logic.
                if (!TopTipUtils.handleUrl(activity, url)) {
                    canOpen = super.shouldOverrideUrlLoading(webView, url);
                } else {
                    // 链接已处理
                    canOpen = true;
                }
            }
            // true tells the WebView not to load the URL itself.
            return canOpen;
        }
    }

    @Override
    public void finish() {
        // Every close, including the empty-url case and back, reports RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    private void registerJsHandlers() {
        // 注册一个从JS接收数据的回调函数
        webView.registerHandler("shareInfoFromWeb", new CommonWVShareInfoHandler(this));
    }

    /**
     * 下载分享图片
     */
    private void loadShareImage(WebShareBean webShareBean) {
        // With no image URL nothing is loaded, so no thumbnail is fetched.
        if (!TextUtils.isEmpty(webShareBean.image)) {
            Picasso.with(activity).load(webShareBean.image).a(new CommonWVShareImageTarget(this, webShareBean));
        }
    }

    /**
     * 展示分享弹窗
     */
    final void showShareDialog() {
        // The dialog and its click handlers are built once; later calls only show it again.
        if (shareDialog == null) {
            shareDialog = new BottomDialog(activity);
            View view = View.inflate(activity, R.layout.ll_share_bottom_select, null);
            RelativeLayout rlWeiXin = (RelativeLayout) view.findViewById(R.id.rlWeiXin);
            RelativeLayout rlMoments = (RelativeLayout) view.findViewById(R.id.rlMoments);
            RelativeLayout rlWeiBo = (RelativeLayout) view.findViewById(R.id.rlWeiBo);
            LinearLayout llBottom = (LinearLayout) view.findViewById(R.id.llBottom);
            rlWeiXin.setOnClickListener(new CommonWVWeiXinClickListener(this));
            rlMoments.setOnClickListener(new CommonWVMomentsClickListener(this));
            rlWeiBo.setOnClickListener(new CommonWVWeiBoClickListener(this));
            shareDialog.setContentView(view);
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * 分享到微信
     */
    private void sendWeixinShare(boolean isFriend) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if (CommonUtils.isWeixinAvailable(api)) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareBean.url;
            WXMediaMessage webMessage = new WXMediaMessage(webpageObject);
            webMessage.title = shareBean.title;
            webMessage.description = shareBean.message;
            webMessage.thumbData = shareBean.bmpAry;

            SendMessageToWX.Req webReq = new SendMessageToWX.Req();
            webReq.transaction = CommonUtils.buildTransaction("text");
            webReq.message = webMessage;
            // isFriend true posts to the WeChat timeline, false to a chat session.
            webReq.scene = isFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(webReq);
        } else {
            // Without an available WeChat client only a toast is shown and nothing is sent.
            ToastUtils.showToast(activity, getString(R.string.yies_weixin_null));
        }
    }

    /**
     * 跳转到商品详情
     */
    private void openProductDetail(int productId) {
        // Opens the native detail screen with empty strings for the two extra arguments.
        ActivityUtils.startProductDetail(activity, productId, "", "");
    }
}
