/*
 * Hosts a JavaScript-bridged WebView page that loads the "url" extra and answers page requests
 * through named bridge handlers for share data, back-button control, push-status checks, image
 * saving and a custom title-bar button. BridgeClient routes chosen URLs to native screens, to
 * phone, SMS or mail apps, to the login screen or to the Alipay interceptor, and
 * CustomChromeClient handles progress, titles, full-screen video and file choosing. The login flow
 * spans several members: shouldOverrideUrlLoading records backUrl or redirectUrl, an EventBus
 * event sets needReloadAfterLogin, and onResume then loads the page chosen from those fields and
 * clears them. Image saving downloads on a worker thread, writes a JPEG to external storage and
 * reports to the user on the UI thread.
 */
package com.valnoza.ui.activity.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CookieUtils;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.FullscreenHolder;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;
import com.valnoza.widget.jsbridge.BridgeCallback;
import com.valnoza.widget.jsbridge.BridgeHandler;
import com.valnoza.widget.jsbridge.BridgeWebView;
import com.valnoza.widget.jsbridge.BridgeWebViewClient;
import com.valnoza.widget.jsbridge.DefaultBridgeHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.functions.Func1;
import rx.Subscriber;

/**
 * Activity whose web page drives much of its native chrome through bridge handlers; onCreate must
 * run before the other lifecycle methods because they all use webView without a null check, except
 * onDestroy.
 */
public class WebViewActivity extends BaseActivity {


    /**
     * Found in onCreate and set to null in onDestroy; the JS handlers, BridgeClient and the back
     * logic all act on this one instance.
     */
    BridgeWebView webView;
    /**
     * Progress bar with a maximum of 100; loadPage and shouldOverrideUrlLoading reset and show it,
     * and onProgressChanged hides it at 100.
     */
    ProgressBar progressBar;
    //为了全屏播放视频相关
    FrameLayout fullscreenContainer;
    /**
     * Kept as a field so onKeyDown and exitFullscreenVideo can ask it about and close an open
     * full-screen view.
     */
    private CustomChromeClient chromeClient;
    /**
     * URL from the launching intent, replaced by onNewIntent when a newer intent carries a
     * non-empty "url".
     */
    private String url;
    /**
     * "back" query value of the last intercepted login URL; while non-empty, both back paths
     * finish the activity instead of going back in page history, and onResume appends it to the
     * API host after a logout event.
     */
    String backUrl;
    /**
     * Last URL seen by shouldOverrideUrlLoading, starting as the intent URL; sent to the share
     * trackers and the share dialog.
     */
    private String currentUrl;
    /**
     * Login redirect target, captured only when the login URL has no "back" value; onResume loads
     * it after decoding it with Uri.decode.
     */
    String redirectUrl;
    /**
     * URL of the image last chosen by long press, read by the worker thread that downloads it.
     */
    String imageUrl;
    /**
     * Share data from the latest shareInfoFromWeb or shareInfoFromWebAuto call; the title-bar
     * button listeners read it when clicked, so they use whatever was parsed most recently.
     */
    WebShareBean shareBean;
    /**
     * Cleared by the hiddenBackButton handler when the page sends 0; while false, onBackPressed
     * and the title-bar back button do nothing.
     */
    boolean backPressEnabled = true;


    /**
     * Answers the Lollipop-style file chooser callback for request 2049. A result that is not OK,
     * or carries no intent, yields null. A multi-select ClipData fills the array item by item, but
     * a non-null data string then replaces it with a single URI. The callback is cleared after
     * every answer, including null, so the next chooser request can store a new one.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 2049 || filePathCallback == null) {
            return;
        }

        Uri[] results = null;
        //Check if response is positive
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * 保存图片到本地相册
     *
     * @param bitmap
     */
    private void saveBitmapToAlbum(Bitmap bitmap) {
        // Writes the bitmap as a JPEG at quality 100 into a "demoapp" folder on external storage,
        // naming it by the current millisecond time, for example 1700000000000.jpg. It runs on the
        // downloader's worker thread, so both the failure toast here and the success path in
        // scanSavedImage are posted to the UI thread.
        File appDir = new File(Environment.getExternalStorageDirectory(), "demoapp");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            //     将图片保存至相册需要告知媒体库相关内容
            scanSavedImage(file, fileName);
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Loads the share image with Glide, compresses it through ImageCompressor into bmpAry, then
     * shares on the main thread. Glide's submit().get() blocks, which is why the map step runs on
     * the io scheduler. A failed load still emits the bean without bmpAry. If image is empty,
     * nothing is shared at all.
     */
    void shareWithImage(final WebShareBean shareBean) {
        if (!TextUtils.isEmpty(shareBean.image)) {
            rx.Observable.just("").map(new Func1<String, WebShareBean>() {
                @Override
                public WebShareBean call(String tag) {
                    try {
                        Bitmap bitmap = Glide.with(mActivity).asBitmap()
                                .load(shareBean.image)
                                .submit().get();
                        shareBean.bmpAry = ImageCompressor.compressTo128KB(bitmap);
                        return shareBean;
                    } catch (Exception e) {
                        return shareBean;
                    }
                }
            }).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(lifecycleDestroy())
                    .subscribe(new Subscriber<WebShareBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WebShareBean bean) {
                            // shareType 2 takes priority over extraType. Otherwise extraType 0 and
                            // 1 both call shareWXFriend, with different tracking events, 2 calls
                            // shareWeiBo, and any other value shares nothing.
                            int extraType = NumberUtils.parseIntOrDefault(bean.shareExtraType);
                            int shareType = NumberUtils.parseIntOrDefault(bean.shareType);
                            if (shareType == 2) {//分享到微信好友
                                shareWXFriend(bean);
                                return;
                            }

                            switch (extraType) {
                                case 0://分享至微信好友
                                    ShareTracker.trackWechatShareNoType(currentUrl);
                                    shareWXFriend(bean);
                                    break;
                                case 1://分享到微信朋友圈
                                    ShareTracker.trackMomentsShareNoType(currentUrl);
                                    shareWXFriend(bean);
                                    break;
                                case 2://新浪微博
                                    ShareTracker.trackWeiboShareNoType(currentUrl);
                                    shareWeiBo(bean);
                                    break;
                            }
                        }
                    });
        }

    }

    /**
     * 更新相册，展示图片
     *
     * @param file
     */
    private void scanSavedImage(final File file, final String fileName) {
        // Runs on the UI thread: it shows the success toast, inserts the saved file into the
        // MediaStore images collection under fileName, and asks the media scanner to index the
        // path. On KitKat and later it uses MediaScannerConnection; on older releases it sends a
        // scan broadcast, or a media-mounted broadcast for a directory.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "保存成功", Toast.LENGTH_LONG).show();
                try {
                    MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String[] paths = new String[]{file.getAbsolutePath()};
                    MediaScannerConnection.scanFile(mActivity, paths, null, null);
                } else {
                    final Intent intent;
                    final File file1;
                    if (file.isDirectory()) {
                        intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                        intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                        file1 = Environment.getExternalStorageDirectory();
                    } else {
                        intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        file1 = file;
                    }
                    intent.setData(Uri.fromFile(file1));
                    mActivity.sendBroadcast(intent);

                }
            }
        });

    }

    /**
     * 分享信息
     *
     * @param json json字符串
     * @param type 分享0全屏 1有按钮
     */
    void handleShareInfo(final String json, final int type) {
        // Handles share data sent by the page. type 0 comes from shareInfoFromWeb and type 1 from
        // shareInfoFromWebAuto. Empty JSON, or data without a url, hides the right button.
        // Otherwise it shows either a text button, when type is 1 and tvRight already has text, or
        // the share icon. Both buttons log through onCouponSelected and open the share dialog.
        // type 1 also opens the dialog at once. Parse errors are swallowed and leave the button as
        // it was.
        if (TextUtils.isEmpty(json)) {
            setRightVisibility(View.INVISIBLE);
        } else {
            try {

                // Parsed by JSONObject first, so malformed JSON throws before Gson maps the fields
                // onto WebShareBean.
                JSONObject shareData = new JSONObject(json);
                shareBean = ApiClient.gson.fromJson(shareData.toString(), WebShareBean.class);

                if (shareBean != null && !TextUtils.isEmpty(shareBean.url)) {
                    setRightVisibility(View.VISIBLE);
                    //有的页面title在不滚动的时候需要直接显示右侧按钮，否则会出现重合问题
                    if (type == 1 && tvRight != null && !TextUtils.isEmpty(tvRight.getText().toString().trim())) {
                        setRightButton(tvRight.getText().toString().trim() + "   ", getResources().getColor(R.color.text_black), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApiRequests.getInstance().onCouponSelected(4, null, null, shareBean.url);
                                showShareDlgForWeb(shareBean, currentUrl);
                            }
                        });
                    } else {
                        setRightButton(R.mipmap.new_share, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApiRequests.getInstance().onCouponSelected(4, null, null, shareBean.url);
                                showShareDlgForWeb(shareBean, currentUrl);
                            }
                        });
                    }
                    if (type == 1) {
                        showShareDlgForWeb(shareBean, currentUrl);
                    }
                } else {
                    setRightVisibility(View.INVISIBLE);
                }


            } catch (Exception ignore) {
            }

        }
    }

    /**
     * Shows the progress bar at 0 and then either reloads the current page, when url is null or
     * empty, or loads url. onResume passes null on purpose when it has no back or redirect target.
     */
    private void loadPage(String url) {
        if (TextUtils.isEmpty(url)) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            webView.reload();
        } else {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    /**
     * 判断 uri 是否包含 跳转到其他原生界面的类型
     *
     * @param url
     * @return
     */
    boolean hasJumpNativeType(String url) {
        // True only when the "jumpNativeType" query parameter is present and NumberUtils parses it
        // to something other than -1. A missing or empty value maps to -1, and a parse exception
        // from Uri returns false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String typeStr;
        try {
            Uri uri = Uri.parse(url);
            typeStr = uri.getQueryParameter("jumpNativeType");
        } catch (Exception e) {
            return false;
        }
        int type = TextUtils.isEmpty(typeStr) ? -1 : NumberUtils.parseIntOrDefault(typeStr);
        return type != -1;
    }

    /**
     * js 注册 java 方法
     */
    private void registerJsHandlers() {

        // Each handler first acknowledges by calling back with its own name. checkPushStatus is
        // the exception and returns "1" or "0". Handler names must match the names the page calls.
        webView.registerHandler("shareInfoFromWeb", new BridgeHandler() {

            @Override
            public void handle(String data, BridgeCallback callback) {
                callback.onCallBack("shareInfoFromWeb");
                handleShareInfo(data, 0);
            }

        });
        webView.registerHandler("shareInfoFromWebAuto", new BridgeHandler() {

            @Override
            public void handle(String data, BridgeCallback callback) {
                callback.onCallBack("shareInfoFromWebAuto");
                handleShareInfo(data, 1);
            }

        });
        webView.registerHandler("popWebViewController", new BridgeHandler() {

            @Override
            public void handle(String data, BridgeCallback callback) {
                callback.onCallBack("popWebViewController");
                // Example: data "3" sets returnPage 2 in the result. Data that does not parse to 1
                // or more sets no result, and the activity still finishes.
                int num = NumberUtils.parseIntOrDefault(data);
                if (num >= 1) {//需要返回
                    Intent intent = new Intent();
                    intent.putExtra("returnPage", num - 1);
                    setResult(Activity.RESULT_OK, intent);
                }
                mActivity.finish();
            }

        });
        webView.registerHandler("jsSetnavigationBarTitle", new BridgeHandler() {//动态设置页面的title

            @Override
            public void handle(String data, BridgeCallback callback) {
                callback.onCallBack("jsSetnavigationBarTitle");
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                setTitle(data);
            }

        });

        webView.registerHandler("hiddenBackButton", new BridgeHandler() {//控制返回按钮显示与隐藏

            @Override
            public void handle(String data, BridgeCallback callback) {
                callback.onCallBack("hiddenBackButton");
                if (NumberUtils.parseIntOrDefault(data) == 0) {//隐藏，不可back
                    setLeftVisibility(View.INVISIBLE);
                    backPressEnabled = false;
                } else {
                    setLeftVisibility(View.VISIBLE);
                    backPressEnabled = true;
                }
            }

        });

        //分享信息
        webView.registerHandler("shareInfoFromWebAutoType", new BridgeHandler() {

            @Override
            public void handle(String shareStr, BridgeCallback callback) {
                callback.onCallBack("shareInfoFromWebAutoType");
                try {
                    JSONObject shareData = new JSONObject(shareStr);
                    WebShareBean shareBean = ApiClient.gson.fromJson(shareData.toString(), WebShareBean.class);
                    if (shareBean != null) {
                        if (TextUtils.isEmpty(shareBean.url)) {
                            shareBean.url = webView.getUrl();
                        }
                        shareWithImage(shareBean);
                    }
                } catch (Exception ignore) {
                }
            }

        });

        webView.registerHandler("webUploadAdhocName", new BridgeHandler() {

            @Override
            public void handle(String data, BridgeCallback callback) {
                callback.onCallBack("webUploadAdhocName");
            }

        });

        webView.registerHandler("checkPushStatus", new BridgeHandler() {

            @Override
            public void handle(String data, BridgeCallback callback) {
                // Records that the page asked, which lets the title-bar back button go back in web
                // history; see onCreate.
                pushStatusChecked = true;
                boolean isEnable = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
                callback.onCallBack(isEnable ? "1" : "0");
            }

        });

        webView.registerHandler("settingPushStatus", new BridgeHandler() {

            @Override
            public void handle(String data, BridgeCallback callback) {
                callback.onCallBack("settingPushStatus");
                CommonUtils.openNotificationSettings(mActivity);
            }
        });

        webView.registerHandler("saveImageToAlbum", new BridgeHandler() {

            @Override
            public void handle(final String imageUrl, BridgeCallback callback) {
                // The download runs on a new thread and the callback is answered right away, so
                // the page learns nothing about success. The user sees only the toasts.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        downloadAndSaveImage(imageUrl);
                    }
                }).start();

                callback.onCallBack("saveImageToAlbum");
                if (TextUtils.isEmpty(imageUrl)) {

                } else {

                }
            }
        });

        webView.registerHandler("setCustomBarButtonWithTitle", new BridgeHandler() {

            @Override
            public void handle(final String title, BridgeCallback callback) {
                callback.onCallBack("setCustomBarButtonWithTitle");
                if (!TextUtils.isEmpty(title)) {
                    // The title-bar slot is switched to WRAP_CONTENT so a text of any length fits,
                    // and the text is padded with three spaces.
                    if (rlRight != null) {
                        ((LinearLayout.LayoutParams) rlRight.getLayoutParams()).width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }
                    setRightVisibility(View.VISIBLE);
                    setRightButton(title + "   ", getResources().getColor(R.color.text_black), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes an empty payload and no callback; the page decides what the
                            // click does.
                            webView.callHandler("customButtonAction", "", null);//js无任何返回操作,js方面处理业务
                        }
                    });
                } else {
                    setRightVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 判断 uri 是否已经完成跳转, 跳转完成之后要关闭当前webview
     *
     * @param url
     * @return
     */
    boolean isJumpNativeFinish(String url) {
        // True only when the "jumpNativeStatus" query parameter parses to 1; missing, empty or
        // unparsable values give false. BridgeClient uses it to close this activity after a native
        // jump.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String typeStr;
        try {
            Uri uri = Uri.parse(url);
            typeStr = uri.getQueryParameter("jumpNativeStatus");
        } catch (Exception e) {
            return false;
        }
        int status = TextUtils.isEmpty(typeStr) ? -1 : NumberUtils.parseIntOrDefault(typeStr);
        return status == 1;
    }

    /**
     * 显示文件上传选择器
     */
    void launchImagePicker() {
        // Opens a system chooser for openable images with request code 2049, whose result
        // onActivityResult routes back to whichever WebView file callback is waiting.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 2049);
    }

    // 退出登录后回到此页时，在 onResume 中重新加载页面
    private boolean needReloadAfterLogin = false;

    /**
     * EventBus handler on the main thread; it only sets the flag, and the reload happens in the
     * next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder flagHolder) {

        needReloadAfterLogin = true;
    }


    /**
     * Receives Alipay H5 pay results from the URL interceptor. A result code of "9000" shows the
     * pay-success toast, and a non-empty return URL is loaded into the WebView that made the
     * request. Both actions are posted with runOnUiThread so they run on the main thread whatever
     * thread delivers the result.
     */
    private class PayResultCallback implements H5PayCallback {

        private WebView webView;

        public PayResultCallback(WebView webView) {
            this.webView = webView;

        }

        @Override
        public void onPayResult(final H5PayResultModel result) {
            if (result == null) {
                return;
            }
            // 支付结果返回给商户展示
            if (!TextUtils.isEmpty(result.getResultCode()) && "9000".equals(result.getResultCode())) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_success));
                    }
                });

            }
            // 拿 商户的return URL回给商户的H5页面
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

    /**
     * WebViewClient layered on the JS bridge client. It sets the bar title from the finished page,
     * limits large zoom jumps and decides which URLs stay in the WebView.
     */
    private class BridgeClient extends BridgeWebViewClient {

        public BridgeClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Together with onReceivedTitle, this means the page title replaces the "title" extra
            // once a page loads; an empty page title keeps the current one.
            String webTitle = view.getTitle();
            if (!TextUtils.isEmpty(webTitle)) {
                setTitle(webTitle);
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Only a jump of more than 7.0 resets the scale. Example: old 1.0 and new 9.0 give an
            // initial scale of (int)(1.0 / 9.0 * 100) = 11 percent.
            if (newScale - oldScale > 7.0f) {
                view.setInitialScale((int) (oldScale / newScale * 100));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.log("shouldOverrideUrlLoading--->" + url);
            // The bar is reset and currentUrl is set for every URL, including those handled
            // natively below.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            currentUrl = url;
            PayTask payTask = new PayTask(mActivity);
            // The pay interceptor gets the first chance at each URL; when it takes the URL, no
            // later branch runs.
            boolean isIntercepted = payTask.payInterceptorWithUrl(url, true,
                    new PayResultCallback(view));

            if (isIntercepted) {

                return true;
            } else {
                if (url.startsWith("tel:")) {
                    url = url.replace("//", "");
                    CommonUtils.openUrl(mActivity, url);
                    return true;
                } else if (url.startsWith("sms:") || url.startsWith("mailto:")) {
                    // With no app able to view the sms: or mailto: URI, the exception is ignored
                    // and the URL is still consumed.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                } else if (hasJumpNativeType(url)) {
                    // The helper performs the native jump. If the URL is not marked finished, its
                    // return value decides whether the WebView still loads the URL. A finished
                    // jump closes this activity.
                    boolean ret = NoticeJumpHelper.handleJumpUrl(mActivity, url);
                    if (!isJumpNativeFinish(url)) {
                        return ret;
                    }
                    mActivity.finish();
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (url.contains("Subscribe/pdtDetailPage")) {
                    //跳转到商品详情
                    String id = Uri.parse(url).getQueryParameter("pid");
                    int productId = CommonUtils.parseIntSafe(id);
                    openNativeRoute(productId);
                    return true;
                } else if (url.contains("Member/payPage")) {

                    if (AppConfig.getInstance().isLoggedIn()) {
                        ActivityNavigator.openPayOrConsultByIndex(mActivity, -1);
                    } else {
                        ActivityNavigator.openLoginWithUrl(mActivity, "");
                    }
                    return true;
                } else if (url.contains("User/loginPage") || url.contains("architecture/login")) {
                    // "back" takes priority; a redirect is read only without it, and
                    // "loginRedirectUrl" is checked before "redirect". Request 2048 makes
                    // onActivityResult close this page if login is not completed with RESULT_OK.
                    backUrl = Uri.parse(url).getQueryParameter("back");//后退标志
                    if (TextUtils.isEmpty(backUrl)) {
                        if (url.contains("loginRedirectUrl")) {
                            redirectUrl = Uri.parse(url).getQueryParameter("loginRedirectUrl");
                        } else if (url.contains("redirect")) {
                            redirectUrl = Uri.parse(url).getQueryParameter("redirect");
                        }
                    }
                    startActivityForResult(new Intent(mActivity, NewLoginActivity.class), 2048);
                    return true;
                } else if (url.contains("Subscribe/pdtListPage")) {
                    //跳转到商品列表页面之前，先回到首页，再跳转到商品分类列表page
                    ActivityNavigator.openMainTab(mActivity, 16);
                    return true;
                } else if (url.contains("undefined")) {//H5的错误的链接统一拦截

                    return true;
                } else {

                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        }
    }


    /**
     * WebChromeClient that drives the progress bar, the title, the file chooser callbacks and
     * full-screen video. customView is non-null only while a full-screen view is shown.
     */
    private class CustomChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;

        //播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {


            // Landscape is requested and the WebView hidden before the duplicate check, so a
            // second request leaves both in place. That request is refused through its own
            // callback instead of replacing the view already shown.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //一定要隐藏，否则后退的时候会出bug
            webView.setVisibility(View.GONE);
            //如果一个视图已经存在，那么立刻终止并新建一个
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            fullViewAddView(view);
            customView = view;
            customViewCallback = callback;
            showFullscreenView();

        }

        //视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            // Restores portrait, removes and forgets the video view, hides the container, tells
            // the WebView through the stored callback and shows the page again. It does nothing
            // when no view is shown.
            if (customView == null) {
                return;
            }
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            if (fullscreenContainer != null) {
                fullscreenContainer.removeView(customView);
            }
            customView = null;
            hideFullscreenView();
            customViewCallback.onCustomViewHidden();
            //退出全屏的时候把webview显示
            webView.setVisibility(View.VISIBLE);

        }

        /**
         * At 100 the bar is hidden without setting the value; loadPage or the next intercepted URL
         * resets it to 0 and shows it again.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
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

        // For Lollipop 5.0+ Devices
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Stores the array callback for handleFileChooserResult; returning true tells the
            // WebView the chooser is handled here.
            WebViewActivity.this.filePathCallback = filePathCallback;
            launchImagePicker();
            return true;
        }

        //For Android 4.1+
        public void openFileChooser(ValueCallback<Uri> uploadFileCallback, String acceptType, String capture) {
            // Older WebViews call this method by name through reflection, so it has no @Override;
            // it stores the single-URI callback that onActivityResult answers.
            uploadCallback = uploadFileCallback;
            launchImagePicker();
        }

        /**
         * Lets onKeyDown close full-screen video before it handles back navigation.
         */
        public boolean hasCustomView() {
            return (customView != null);
        }
    }

    /**
     * Single-URI file callback from openFileChooser, answered and cleared in onActivityResult.
     */
    ValueCallback<Uri> uploadCallback;
    /**
     * Array file callback from onShowFileChooser; onActivityResult prefers it when both are set.
     */
    ValueCallback<Uri[]> filePathCallback;

    /**
     * Each call creates a new FullscreenHolder on the window's decor view and replaces the
     * fullscreenContainer reference taken from the layout in onCreate.
     */
    public void fullViewAddView(View view) {
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mActivity);
        fullscreenContainer.addView(view);
        decor.addView(fullscreenContainer);
    }

    /**
     * Must follow fullViewAddView, or the container shown is the layout one rather than the one
     * holding the video.
     */
    public void showFullscreenView() {
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    public void hideFullscreenView() {
        fullscreenContainer.setVisibility(View.GONE);
    }

    /**
     * Used for the back key while video is full screen; it also forces portrait, which
     * onHideCustomView already requested.
     */
    public void exitFullscreenVideo() {
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * When the launching intent has typeFinish 1, the exit animation is swapped for fade-in and
     * slide-out-to-bottom. It is applied right after super.finish(), as the platform requires.
     */
    @Override
    public void finish() {
        super.finish();
        Intent intent = getIntent();
        int typeFinish = intent.getIntExtra("typeFinish", -1);
        if (typeFinish == 1) {
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_bottom_out);
        }
    }

    /**
     * Request 2048 is the login screen: anything other than RESULT_OK closes this page. Request
     * 2049 is the image chooser: the array callback goes through handleFileChooserResult, and the
     * single callback gets the data URI, or null when the intent is missing or the result is not
     * OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2048 && resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 2049) {//文件上传
            if (null == uploadCallback && null == filePathCallback) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            //For Android5.0+
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }

    }

    /**
     * Blocks the system back action while the page hides its back button.
     */
    @Override
    public void onBackPressed() {
        if (!backPressEnabled) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reads the intent, configures the WebView, wires the clients and bridge handlers, and loads
     * the URL. An empty "url" finishes before any view is looked up, so the later lifecycle calls
     * that use webView do not run. With "isKillBefore", the previous activity on ActivityStack is
     * closed if it is also a WebViewActivity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_webview);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("isKillBefore", false)) {
            Activity activity = ActivityStack.getPreviousActivity();
            if (activity instanceof WebViewActivity) {
                activity.finish();
            }
        }
        String title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        currentUrl = url;
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        tvTitle.setTextColor(getResources().getColor(R.color.text_deep));

        webView = (BridgeWebView) findViewById(R.id.wvCommon);
        progressBar = (ProgressBar) findViewById(R.id.pbWebView);
        //为了全屏播放视频相关
        fullscreenContainer = (FrameLayout) findViewById(R.id.flScreen);
        // webview 配置
        WebSettings settings = webView.getSettings();
        // 打开js
        settings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可访问文件
        settings.setAllowFileAccess(true);
        //缩放操作
        settings.setSupportZoom(false); //支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放

        settings.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setAppCacheEnabled(true); //是否使用缓存
        settings.setDomStorageEnabled(true); //DOM Storage
        settings.setDatabaseEnabled(true); // 设置在加载javaScript时数据库的可用性采用默认值
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBlockNetworkImage(false);
        StringBuffer sb = new StringBuffer();
        // The user-agent string gets ";demoapp-android-client" appended, so pages can tell this
        // client apart.
        sb.append(settings.getUserAgentString()).append(";").append("demoapp-android-client");
        settings.setUserAgentString(sb.toString());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //关闭webview调试(19以上)
            WebView.setWebContentsDebuggingEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 支持混合模式
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //同步cookie
        if (!AppConfig.getInstance().isLoggedIn()) {
            // Cookies are synced only when no user is logged in.
            CookieUtils.syncCookies(YiApplication.getInstance());
        }
        SensorsDataAPI.sharedInstance(YiApplication.getInstance()).showUpWebView(webView, false, null);
        chromeClient = new CustomChromeClient();

        webView.setDefaultHandler(new DefaultBridgeHandler());
        webView.setWebViewClient(new BridgeClient(webView));
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);
        // History back is used only after the page has called checkPushStatus and no login back or
        // redirect target is pending; in every other case the button closes the activity.
        setLeftButton(R.mipmap.arrow_back, v -> {
            if (!backPressEnabled) {
                return;
            }
            if (pushStatusChecked && webView.canGoBack() && TextUtils.isEmpty(backUrl) && TextUtils.isEmpty(redirectUrl)) {
                webView.goBack();
            } else {
                finish();
            }
        });
        progressBar.setMax(100);
        registerJsHandlers();
        // Registered after the bridge setup and unregistered first in onDestroy, so
        // LoginQuitResult reaches only live instances.
        EventBus.getDefault().register(this);
        NoticeJumpHelper.showNoticeById(mActivity, 17);
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // Only image hits, plain or inside a link, offer saving after a confirm dialog;
                // returning false for other hits leaves the long press to the WebView.
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {


                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The URL is read when the user confirms and stored in the field
                            // before the download thread starts.
                            imageUrl = hitTestResult.getExtra();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadAndSaveImage(imageUrl);
                                }
                            }).start();
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    builder.create().show();
                    return true;
                } else {

                    return false;
                }


            }
        });
    }

    /**
     * 保存图片至本地相册
     *
     * @param imageUrl
     */
    public void downloadAndSaveImage(String imageUrl) {
        // Must run off the main thread because it does network I/O. The connection is cast to
        // HttpURLConnection, so a URL of another scheme throws and, like any failure, shows the
        // failure toast. The content length, when positive, sets the buffer size. A stream that
        // does not decode to a bitmap saves nothing and shows no toast.
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            URL url = new URL(imageUrl);
            URLConnection conn = url.openConnection();
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            final Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bitmap != null) {

                saveBitmapToAlbum(bitmap);
            }

        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Tears down the WebView after super.onDestroy: it removes the view from its parent, clears
     * both clients and destroys it. Any exception during the teardown is ignored, and full-screen
     * container children are cleared as well.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        if (fullscreenContainer != null) {
            fullscreenContainer.removeAllViews();
        }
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
        } catch (Exception ignore) {
        }
    }

    // 首次 onResume 之后才按需刷新页面
    private boolean resumedOnce = false;

    /**
     * Set only by the checkPushStatus handler and never reset.
     */
    boolean pushStatusChecked = false; // 网页查询过推送状态后，返回按钮优先在网页内后退

    /**
     * Resumes the WebView and its timers, and keeps landscape only while full-screen video asked
     * for it. After a logout event it loads the API host plus backUrl, else the decoded
     * redirectUrl, else reloads the current page with null, and clears both targets. On later
     * resumes a current URL containing "needRefreshView=1" is loaded again. The first resume is
     * skipped because onCreate has just loaded the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        String webUrl = webView.getUrl();
        if (needReloadAfterLogin) {
            needReloadAfterLogin = false;
            //退出登录后刷新
            if (!TextUtils.isEmpty(backUrl)) {//登录的标志
                webUrl = AppConfig.getInstance().getApiHost() + backUrl;
            } else if (!TextUtils.isEmpty(redirectUrl)) {
                webUrl = Uri.decode(redirectUrl);
            } else {
                webUrl = null;
            }
            backUrl = null;
            redirectUrl = null;
            loadPage(webUrl);
        } else if (resumedOnce) {//onResume首次调用不处理
            if (!TextUtils.isEmpty(webUrl) && webUrl.contains("needRefreshView=1")) {
                loadPage(webUrl);
            }
        }
        resumedOnce = true;
    }

    /**
     * Pauses only this WebView; timers are left as they are until onResume resumes them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }


    /**
     * The back key first closes full-screen video, then goes back in page history when a pending
     * login back or redirect target does not block it. Otherwise it falls through to
     * onBackPressed, which honors backPressEnabled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (chromeClient.hasCustomView()) {
                exitFullscreenVideo();
                return true;
            } else {
                if (webView.canGoBack() && TextUtils.isEmpty(backUrl) && TextUtils.isEmpty(redirectUrl)) {
                    webView.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new intent with a non-empty "url" replaces url and loads it in the same WebView; other
     * intents leave the page unchanged.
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
        this.url = url;
        loadPage(this.url);
    }

    /**
     * Called with the "pid" value parsed by CommonUtils.parseIntSafe; the two source arguments are
     * passed empty.
     */
    void openNativeRoute(int productId) {
        ActivityNavigator.openRouteWithSource(mActivity, productId, "", "");
    }

}
