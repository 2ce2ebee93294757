/*
 * Runs the app's launch screen and takes control from the first-run privacy dialog up to the jump
 * into MainActivity. The flow goes in a fixed order. The agreement dialog is shown once, or
 * skipped once accepted. Then permissions are requested, initSdks sets up the analytics and
 * attribution SDKs, and handShake reports the device and applies server flags. On an accepted
 * handshake, loadStartupData fires background loads and either requests an advert or schedules
 * enterMainTask. Fields are shared across these steps: startTime, captured in onCreate, and
 * handShakeTime pace the exit against a 3000 ms budget, and notice carries the advert into
 * onShowContent. Every exit to MainActivity goes through startTargetActivity, which forwards any
 * push or deep-link payload from the launching intent.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.appsflyer.AppsFlyerLib;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.AppInitializer;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.api.ProductApi;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultPair;
import com.valnoza.other.NewWelcomeLogin;
import com.valnoza.tcpclient.TcpClient;
import com.valnoza.ui.contract.ActionListener;
import com.valnoza.ui.contract.StateListener;
import com.valnoza.ui.bean.AnalysisExperimentsBean;
import com.valnoza.ui.bean.ExperimentGroupInfoBean;
import com.valnoza.ui.bean.HandShakeBean;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.ui.bean.TCPInfoBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.event.other.JPushEvent;
import com.valnoza.ui.event.other.TipPointsEvent;
import com.valnoza.ui.service.UpdateUserErrorService;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.SensorsTrack;
import com.valnoza.utils.SessionUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.network.DebugLogger;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.List;

import org.json.JSONObject;

import rx.Subscription;

/**
 * 新启动页
 */
public class NewWelcomeActivity extends BaseActivity implements View.OnClickListener, StateListener {

    /**
     * Hosts the posted enterMainTask, so onDestroy must remove the callback from this same view;
     * showNext on it moves to the guide pages.
     */
    private ViewFlipper viewFlipper;
    private CanScrollViewPager viewPager;
    CirclePageIndicator pageIndicator;
    private TextView jumpOverText;
    ImageView loginImage;

    /**
     * Local region-data version, read from prefs in initSdks before handShake, sent in the
     * handshake and compared in refreshRegion; stays 0 until initSdks runs.
     */
    private int addressVersion;
    /**
     * Wall-clock start taken in onCreate; every elapsed-time check subtracts it, so time spent in
     * the agreement and permission dialogs counts against the 3000 ms budget.
     */
    private long startTime;
    /**
     * Milliseconds elapsed since startTime, rewritten by loadStartupData and enterAfterDelay;
     * requestAdvert sizes its timeout from the value written just before it is called.
     */
    private long handShakeTime;
    /**
     * Kept so onDestroy can unregister the same callback instance passed to requestNetwork; null
     * on pre-N devices or when no ConnectivityManager was found.
     */
    private ConnectivityManager.NetworkCallback networkCallback;


    //引导页ImageView资源图片列表
    int[] guideImages = {R.mipmap.new_user_guid_1, R.mipmap.new_user_guid_2, R.mipmap.new_user_guid_3, R.mipmap.new_user_guid_4};

    /***********************广告图 S****************************/
    private Runnable enterMainTask = new Runnable() {
        @Override
        public void run() {
            // Posted through postEnterMain, so the move to MainActivity or the guide always runs
            // on the main thread after the chosen delay.
            enterMainOrNextGuide();
        }
    };
    /**
     * Holds the advert request's callback so the timeout in requestAdvert can unsubscribe it and
     * stop a late response from also scheduling the exit.
     */
    Subscription adSubscription = null;
    /**
     * Assigned only in the advert success callback; onShowContent reads its id and locationVid, so
     * it must be set before that callback fires.
     */
    private NoticeBean notice;  // 广告页信息

    /**
     * 进入MainActivity
     *
     * @return true entered false next guide
     */
    public boolean enterMainOrNextGuide() {
        // The flag defaults to true when absent, so a stored true or no stored value goes straight
        // to MainActivity; only a stored false sets both flags to true and advances the flipper,
        // which makes the next call take the MainActivity path.
        boolean ledVideo = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("ledVideo");
        if (ledVideo) {
            startTargetActivity(MainActivity.class, null);
            finish();
            return true;
        } else {
            DefaultInfoPrefs.getInstance().putBoolean("ledOldUser", true);
            DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true);
            viewFlipper.showNext();
            return false;
        }
    }

    /**
     * Runs two paths at once: a countdown of 3000 minus the elapsed handshake time, and the advert
     * request. Whichever finishes first decides the exit. If handShakeTime is 1200, the timer runs
     * 1800 ms. When it ends first it posts the exit at once and cancels the request. A success or
     * error first cancels the timer.
     */
    private void requestAdvert(final int vid) {
        final CountDownTimerCompat timer = new CountDownTimerCompat(3000 - handShakeTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.log("正在请求..." + (3000 - millisUntilFinished));
            }

            @Override
            public void onFinish() {
                LogUtils.log("时间已用尽......");
                // The exit is posted before unsubscribing, so the exit still runs if the
                // unsubscribe throws or the callback is already done.
                postEnterMain(0);
                if (adSubscription != null) {
                    adSubscription.unsubscribe();
                    LogUtils.log("取消请求");
                }
            }

        };
        timer.start();
        LogUtils.log("开始请求广告页图片===>");
        ResultCallback<NoticeBean> subscriber = new ResultCallback<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean bean) {
                timer.cancel();
                notice = bean;
                // A showType of 2 shows a notice dialog and waits for the user; any other value,
                // including one that fails to parse, only schedules the delayed exit.
                int showType = NumberUtils.parseIntOrDefault(bean.showType);
                //设置通告的位置供数据埋点使用
                bean.locationVid = String.valueOf(vid);
                //请求弹窗跟踪数据埋点
                SensorsTrack.trackPopupVisit(bean.id, bean.locationVid);
                if (showType == 2) {
                    LogUtils.log("请求广告页成功===>");
                    // Both dialog buttons lead to the same delayed exit, so the screen moves on
                    // whichever way the dialog is closed.
                    NoticeJumpHelper.setDialogController(new ActionListener() {
                        @Override
                        public void onConfirm() {
                            enterAfterDelay();
                        }

                        @Override
                        public void onCancel() {
                            enterAfterDelay();
                        }
                    });
                    NoticeJumpHelper.showNoticeDialog(NewWelcomeActivity.this, bean, 0);
                } else {
                    enterAfterDelay();
                }
            }

            @Override
            protected void onError(ResultException ex) {
                LogUtils.log("请求广告页失败===>");
                timer.cancel();
                enterAfterDelay();
            }

        };
        // Assigned after the timer has started, so a timer that fires almost immediately can find
        // adSubscription still null and skip the unsubscribe.
        adSubscription = subscriber;
        ApiRequest.getInstance().loadExpressStatus(vid, lifecycleDestroy(), subscriber);
    }

    /**
     * A delay of 0 still goes through the message queue, so the exit runs after the current
     * callback returns, not inline.
     */
    private void postEnterMain(long delayMillis) {
        viewFlipper.postDelayed(enterMainTask, delayMillis);
    }
    /***********************广告图 E****************************/

    /**
     * 外部链接跳转
     *
     * @param cls
     */
    private void startTargetActivity(Class cls, NewWelcomeLogin newWelcomeLogin) {

        // Picks one payload for the target intent in order of priority. A push event already in
        // the launching intent is passed through unchanged. Otherwise a fixed third-party
        // notification extra becomes event type 5. Otherwise a non-empty data URI becomes a type 4
        // event carrying a web URL.
        Intent intent = new Intent(this, cls);

        JPushEvent jPushEvent = (JPushEvent) getIntent().getSerializableExtra(JPushEvent.JPUSHEVENT);
        if (jPushEvent != null) {
            //极光
            intent.putExtra(JPushEvent.JPUSHEVENT, jPushEvent);
        } else if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            //网易云信
            intent.putExtra(JPushEvent.JPUSHEVENT, new JPushEvent(5));
        } else {
            //平台发送的
            Uri intentData = getIntent().getData();
            // URIs containing the app's custom scheme prefix are also reported to the server
            // before conversion; the report does not change which event is built.
            if (intentData != null && !TextUtils.isEmpty(intentData.toString())) {
                JPushEvent intentJPushEvent;
                //我们只去抓包上报开启APP的信息
                if (intentData.toString().contains("yi23app:")) {
                    ApiRequest.getInstance().reportDeviceInfo(intentData.toString(), lifecycleDestroy());
                }
                // Contains-checks on two host strings decide the protocol: a matching URI has the
                // custom prefix replaced with https, any other with http. A URI without that
                // prefix passes through unchanged, because replace then finds nothing.
                if (intentData.toString().contains("shop.example") || intentData.toString().contains("www.app.example")) {
                    String url = intentData.toString().replace("yi23app:", "https:");
                    intentJPushEvent = new JPushEvent(4, "", url);
                    intent.putExtra(JPushEvent.JPUSHEVENT, intentJPushEvent);
                } else {
                    String url = intentData.toString().replace("yi23app:", "http:");
                    intentJPushEvent = new JPushEvent(4, "", url);
                    intent.putExtra(JPushEvent.JPUSHEVENT, intentJPushEvent);
                }
            }
        }

        // Both extras are added on every path; newWelcomeLogin is null except on the login-image
        // click.
        intent.putExtra("newWelcomeLogin", newWelcomeLogin);
        intent.putExtra("newWelcome", "newWelcome");
        startActivity(intent);
    }

    /***************************************启动页 dialog S*************************************************/
    private void showTokenFailureDialog(final String codeInfo) {
        // Neither back press nor a tap outside closes the dialog, and autoDismiss is off, so the
        // only way out is the positive button succeeding.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.yies_tip))
                .titleColor(getResources().getColor(R.color.text_color_deep))
                .titleGravity(GravityEnum.CENTER)
                .content(getString(R.string.yies_token_failure))
                .contentColor(getResources().getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.CENTER)
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.text_color_deep))
                .cancelable(false)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // With no network the dialog stays open and only a toast is shown, so the
                        // user can retry once connected.
                        if (!CommonUtils.isNetworkConnected(mActivity)) {
                            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_network_null));
                            return;
                        }
                        // Retrying calls handShake again; a second failure opens a fresh dialog
                        // from that call's own failure branch.
                        handShake();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Requests provinces only when the server version is strictly newer: with addressVersion 3, a
     * server value of 5 triggers a request, while 3, or the default from a failed parse, does
     * nothing.
     */
    void refreshRegion(int regionVersion) {

        //更新省/市/区域数据
        final int finalRegionVersion = regionVersion;
        if (finalRegionVersion > addressVersion) {
            ApiRequests.getInstance().requestProvinces(finalRegionVersion);
        }

    }

    /**
     * 登录失败对话框
     * N/A
     * 100
     * 101
     * 102
     */
    void showLoginFailure(final String codeInfo) {
        // The code string is passed along, but the dialog text shown is the same for every code.
        showTokenFailureDialog(codeInfo);
    }
    /***************************************启动页 dialog E*************************************************/

    private void initViews() {

        // Must run before anything posts enterMainTask or calls showNext, since both depend on
        // viewFlipper being bound.
        viewFlipper = (ViewFlipper) findViewById(R.id.vfNewWelcome);

        viewPager = (CanScrollViewPager) findViewById(R.id.vpNewWelcome);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.cpiNewWelcome);
        jumpOverText = (TextView) findViewById(R.id.tvjumpOver);
        loginImage = (ImageView) findViewById(R.id.ivLogin);

        //监听事件
        jumpOverText.setOnClickListener(this);
        loginImage.setOnClickListener(this);
        //设置pageIndicator
        viewPager.setAdapter(new WelcomePagerAdapter());
        // The 4 passed here matches the four entries in guideImages; the listener below is set on
        // the indicator, which relays page changes from the pager.
        pageIndicator.setViewPager(viewPager, 4);
        // 设置滑动监听
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Index 3 is the last guide page: there the login image replaces the dots, and
                // swiping back to any earlier page restores the dots.
                if (arg0 == 3) {
                    loginImage.setVisibility(View.VISIBLE);
                    pageIndicator.setVisibility(View.GONE);
                } else {
                    loginImage.setVisibility(View.GONE);
                    pageIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 启动3000毫秒后
     */
    private void enterAfterDelay() {

        // Pads the exit up to 3000 ms after onCreate: 1200 ms elapsed posts with 1800 ms delay,
        // while 3500 ms elapsed posts with 0 instead of a negative delay.
        handShakeTime = System.currentTimeMillis() - startTime;

        //广告页请求时间3000毫秒
        LogUtils.log(" handShakeTime===>" + handShakeTime);
        if (handShakeTime > 3000) {
            postEnterMain(0);
        } else {
            postEnterMain(3000 - handShakeTime);
        }
    }

    /**
     * 网络可用后再初始化
     */
    private void requestNetworkThenInit() {

        // From Android N the logger is set up only once a network becomes available, through the
        // registered callback; older versions set it up immediately. A missing ConnectivityManager
        // returns without setting it up at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager cm = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
            if (cm == null) return;
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    DebugLogger.init();
                }
            };
            cm.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
        } else {
            DebugLogger.init();
        }
    }

    private void initJPush() {
        // Registers a custom notification layout with JPush under builder id 2, so pushes that
        // name builder 2 are shown with these layout ids and the logo icon.
        CustomPushNotificationBuilder builder1 = new CustomPushNotificationBuilder(this, R.layout.ll_jpush_customer_notitfication, R.id.icon, R.id.title, R.id.text);
        builder1.layoutIconDrawable = R.mipmap.logo;
        builder1.developerArg0 = "xingchu";
        JPushInterface.setPushNotificationBuilder(2, builder1);
    }

    /**
     * 注册极光推送
     */
    private void registerJPush() {
        // getBooleanDefaultTrue makes an absent flag count as already registered, so the
        // registration id is sent only when the flag is stored as false and the id is non-empty.
        if (DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("jpushadd")) {
            return;
        }

        String registerId = DefaultInfoPrefs.getInstance().getString("jpush_registration_id");
        if (!TextUtils.isEmpty(registerId)) {
            ApiRequest.getInstance().registerJPush(registerId);
        }
    }

    /*********************************************** handShake S***********************************************/
    void loadStartupData() {
        // Reached only from the handshake callback, for response codes 100 and 119, so the
        // requests below run with the server flags already applied.
        registerJPush();

        ApiRequest.getInstance().refreshHotKeywords();
        ApiRequests.getInstance().syncStamp();
        ApiRequest.getInstance().loadAppConfigs();
        //登录了获取最新购物车数量
        if (AppConfig.getInstance().isLoggedIn()) {
            ApiRequest.getInstance().refreshClothesCount();
            ProductApi.getInstance().loadWishlistPids();

            //神策登录
            SensorsDataAPI.sharedInstance().login(AppConfig.getInstance().getUid());

            loadUserInfo();
        }
        loadExperiments();

        //新用户开屏广告
        boolean ledVideo = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("ledVideo");
        // Measured again here so both the advert timeout and the direct exit use the time actually
        // spent so far.
        handShakeTime = System.currentTimeMillis() - startTime;
        // Only the advert path can show a notice before leaving; the other path schedules
        // enterMainTask directly with the same 3000 ms padding as enterAfterDelay.
        if (ledVideo) {
            LogUtils.log(" 请求开屏广告===>");
            requestAdvert(0);
        } else {
            if (handShakeTime > 3000) {
                postEnterMain(0);
            } else {
                postEnterMain(3000 - handShakeTime);
            }
        }
    }

    /**
     * 获取用户资料
     */
    private void loadUserInfo() {
        // The single response carries both the profile, which is saved to prefs, and the socket
        // server list; errors are ignored so a failure never blocks the launch flow.
        ApiRequest.getInstance().loadCartSummary(lifecycleDestroy(), new ResultCallback<ResultPair<UserInfoBean, TCPInfoBean>>() {
            @Override
            public void onSuccess(ResultPair<UserInfoBean, TCPInfoBean> result) {
                UserInfoBean userInfoBean = result.first;
                TCPInfoBean tcpInfoBean = result.second;
                //保存用户信息
                UserPrefs.getInstance().saveUserInfo(userInfoBean);
                //启动tcpClient
                List<String> serverList = tcpInfoBean.serverList;
                // An empty or missing server list leaves TcpClient with whatever list it already
                // had.
                if (CommonUtils.isNotEmpty(serverList)) {
                    for (String ip : serverList) {
                        LogUtils.log("TcpClientService--->" + ip);
                    }
                    TcpClient.getInstance().setServerList(serverList);
                }
            }


            @Override
            protected void onError(ResultException ex) {

            }

        });
    }

    /**
     * 握手
     *
     */
    void handShake() {

        //上报设备信息，获取初始化数据及登录状态
        ApiRequest.getInstance().loadSearchResult(
                CommonUtils.getImei(YiApplication.getInstance()),
                addressVersion,
                Build.VERSION.RELEASE,
                Build.MODEL,
                Build.BRAND,
                lifecycleDestroy(), new ResultCallback<ResultEntityImpl<HandShakeBean>>() {

                    @Override
                    public void onSuccess(ResultEntityImpl<HandShakeBean> result) {
                        // Feature flags are applied whenever data is present, before the code is
                        // checked, so they also take effect on codes that later show the failure
                        // dialog.
                        HandShakeBean data = result.data;
                        if (data != null) {
                            AppConfig.getInstance().setHandShakeFlag(data.s);
                            //单品租开启标志
                            AppConfig.getInstance().setSingleRentOpen("1".equals(data.openSingleRent));
                            AppConfig.getInstance().setNewHomepage(TextUtils.equals("1", data.isNewHomepage));
                            AppConfig.getInstance().setSaleWeexUrl(data.saleWeexUrl);
                            AppConfig.getInstance().setConsignmentOpen(TextUtils.equals("1", data.openConsignment));//主流程和寄售流程新老流程控制
                        }
                        //握手成功
                        if (result.code == 100) {
                            DefaultInfoPrefs.getInstance().saveHandShake(data);
                            if (!TextUtils.isEmpty(data.ua))
                                DefaultInfoPrefs.getInstance().putString("uaAccount", data.ua);
                            if (!TextUtils.isEmpty(data.csv))
                                DefaultInfoPrefs.getInstance().putString("csvService", data.csv);
                            AppConfig.getInstance().setDisableWechatLogin(data.disableWechatLogin);
                            String regionVersion = data.regionVersion;

                            //更新省/市/区域数据
                            int finalRegionVersion = NumberUtils.parseIntOrDefault(regionVersion);
                            refreshRegion(finalRegionVersion);
                            DefaultInfoPrefs.getInstance().putString("searchPrompt", data.searchPrompt);

                            //单品租倒计时
                            long remainingTime = NumberUtils.parseLongOrDefault(data.stockLockRemainingMillis);
                            // Only a remaining time above one second starts the countdown; a
                            // missing value, a failed parse, or a value of 1000 or less is
                            // ignored.
                            if (remainingTime > 1000) {
                                CountdownManager.getInstance().startCountdown(remainingTime);
                            }

                            // Posted sticky so a subscriber registered later, once MainActivity is
                            // up, still receives the tip points.
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new TipPointsEvent(data.tip_points));
                            //登录失败
                        } else if (result.code == 119) {
                            DefaultInfoPrefs.getInstance().saveHandShake(data);
                            if (!TextUtils.isEmpty(data.ua))
                                DefaultInfoPrefs.getInstance().putString("uaAccount", data.ua);
                            if (!TextUtils.isEmpty(data.csv))
                                DefaultInfoPrefs.getInstance().putString("csvService", data.csv);
                            AppConfig.getInstance().setDisableWechatLogin(data.disableWechatLogin);
                            DefaultInfoPrefs.getInstance().putString("searchPrompt", data.searchPrompt);
                            String regionVersion = data.regionVersion;

                            //更新省/市/区域数据
                            int finalRegionVersion = NumberUtils.parseIntOrDefault(regionVersion);
                            refreshRegion(finalRegionVersion);
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new TipPointsEvent(data.tip_points));
                            // Runs after the handshake data is saved, so the non-login settings
                            // kept from this response survive the session reset.
                            resetSession();
                            //token过期
                        } else if (result.code == 120) {
                            resetSession();
                            showLoginFailure("100");
                            return;
                        } else {
                            showLoginFailure("101");
                            return;
                        }
                        loadStartupData();

                    }

                    @Override
                    protected void onError(ResultException ex) {
                        //请求接口错误&&请求告示发生错误
                        showLoginFailure("102");
                    }

                });
    }
    /*********************************************** handShake E***********************************************/

    /**
     * 获取分版信息
     */
    private void loadExperiments() {
        // Reads the experiment groups by name; names it does not know are skipped, and an empty or
        // missing list leaves every experiment setting unchanged.
        LogUtils.log("获取分版信息");
        ApiRequest.getInstance().loadNoticeList(lifecycleDestroy(), new ResultCallback<AnalysisExperimentsBean>() {
            @Override
            public void onSuccess(final AnalysisExperimentsBean result) {
                if (CommonUtils.isNotEmpty(result.experimentGroupInfo)) {
                    for (final ExperimentGroupInfoBean item : result.experimentGroupInfo) {
                        if ("productDetail".equals(item.experimentGroupName)) {
                            // Maps type 0 to true for product detail, while the payment page below
                            // maps type 1 to true, so the same number means opposite states across
                            // groups.
                            AppConfig.getInstance().setProductDetailExperiment(item.experimentInfo.experimentType == 0);
                        } else if ("isPaymentDescPageOn".equals(item.experimentGroupName)) {
                            AppConfig.getInstance().setPaymentDescPageOn(item.experimentInfo.experimentType == 1);
                        } else if ("appHomePageExperiment".equals(item.experimentGroupName)) {
                            AppConfig.getInstance().setHomePageExperiment(item.experimentInfo.experimentType);
                            // The home page type is also saved in prefs, which keeps it available
                            // outside the in-memory AppConfig.
                            DefaultInfoPrefs.getInstance().putInt("appHomePageExperiment", item.experimentInfo.experimentType);
                            LogUtils.log("分版信息获取成功--->appHomePageExperiment--->" + AppConfig.getInstance().getHomePageRoute());
                        }
                    }
                }
            }

            @Override
            protected void onError(ResultException ex) {
                LogUtils.log("分版信息获取失败");
            }
        });
    }

    /**
     * 重置session
     */
    void resetSession() {
        // Called from both the 119 and 120 branches of the handshake, before the failure dialog or
        // the data loads run.
        SessionUtils.clearLoginState();
    }

    /**
     * 同步发送设备信息(确保第一启动必须会发送一次设备信息)
     */
    void trackInstall() {
        // JSONObject.put can throw, and any failure here, including from the analytics call, is
        // swallowed so the permission flow continues.
        try {
            JSONObject properties = new JSONObject();
            properties.put("FirstUseTime", new java.util.Date());
            properties.put("DownloadChannel", AppConfig.getInstance().getChannel());
            SensorsDataAPI.sharedInstance(YiApplication.getInstance()).trackInstallation("AppInstall", properties);
        } catch (Exception ex) {
        }
    }

    /**
     * 初始化各类sdk
     */
    void initSdks() {
        //初始化DeviceId
        CommonUtils.initDeviceId();

        //神策初始化
        AppInitializer.initSensorsAnalytics();
        // Runs after the analytics SDK is set up so the install event goes to an initialized
        // instance; the permission-denied paths call this too, so the event is sent whether or not
        // permissions are granted.
        trackInstall();

        AppInitializer.initAppsFlyer();

        // Set right after AppsFlyer is initialized; the local address version is then read before
        // handShake because the handshake sends it and refreshRegion compares against it.
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().reportTrackSession((Context) YiApplication.getInstance());

        //读取本地区域数据版本
        addressVersion = DefaultInfoPrefs.getInstance().getInt("addressVersion", 0);

        //握手
        handShake();

    }

    /**
     * 询问用户登录，获取部分权限
     */
    private void requestPermissions() {
        // Both branches request with code 1, the code onActivityResult answers by running this
        // method again. Only a full grant, or in the second branch a denial of location alone,
        // reaches initSdks. For example, denying just ACCESS_FINE_LOCATION continues, while
        // denying READ_PHONE_STATE and location shows the settings prompt.
        String[] permissions;
        String permissionDesc;
        PermissionActivity.PermissionCallback callback;
        // The flag reads true when absent, so the first branch, without location, is taken until
        // the flag is stored as false; the second branch stores it back as true.
        boolean firstLocation = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("first_location_permission");
        if (firstLocation) {
            permissionDesc = getString(R.string.yies_permission_welcome);
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
            };
            callback = new PermissionActivity.PermissionCallback() {
                @Override
                public void hasPermission(List<String> granted) {
                    initSdks();
                }

                @Override
                public void noPermission(List<String> deniedPermissions, List<String> alwaysDeniedPermission, Boolean isAlwaysDenied) {
                    trackInstall();

                    String tipTitle = getString(R.string.yies_permission_welcome_tip_two);
                    alertAppSetPermission(tipTitle, 1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Closing this prompt ends every activity on the stack, so without the
                            // required permissions the app exits instead of reaching the
                            // handshake.
                            ActivityStack.finishAll();
                        }
                    });
                }
            };

        } else {
            //标记位置权限已经提示过了
            DefaultInfoPrefs.getInstance().putBoolean("first_location_permission", true);
            permissionDesc = getString(R.string.yies_permission_welcome);
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            callback = new PermissionActivity.PermissionCallback() {
                @Override
                public void hasPermission(List<String> granted) {
                    initSdks();
                }

                @Override
                public void noPermission(List<String> deniedPermissions,
                                         List<String> alwaysDeniedPermission, Boolean isAlwaysDenied) {
                    // 只拒绝了定位权限时仍继续初始化
                    if (deniedPermissions != null && deniedPermissions.size() == 1 && deniedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        initSdks();
                    } else {
                        trackInstall();

                        String tipTitle = getString(R.string.yies_permission_welcome_tip);
                        alertAppSetPermission(tipTitle, 1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                ActivityStack.finishAll();
                            }
                        });
                    }
                }
            };
        }

        performCodeWithPermission(permissionDesc, 1, permissions, callback);
    }

    /**
     * 隐私政策
     */
    private void showAgreementDialog(){
        // Shown only until the user accepts; the links use ClickableSpan, which needs the
        // LinkMovementMethod set below to receive taps.
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_singlerentorder_agreement_dlg, null);

        TextView textAgree = (TextView) view.findViewById(R.id.tvAgreement);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        final Button btnNo = (Button) view.findViewById(R.id.btnNo);
        btnNo.setText("不同意并退出");
        Button btnYes = (Button) view.findViewById(R.id.btnYes);
        btnYes.setText("同意并继续");

        tvTitle.setText("温馨提示");
        textAgree.setMovementMethod(LinkMovementMethod.getInstance());

        textAgree.setText(SpannableBuilder.create("欢迎使用星橱APP！\n")
                .append("我们根据国家相关法律要求制定了")
                .append("《星橱隐私权政策》").clickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Recolors only the link text; calling super first keeps the other default
                        // link styling.
                        ds.setColor(Color.BLUE);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        ActivityNavigator.openWebPage(mActivity, "https://www.shop.example/architecture/privacy");
                    }
                })
                .append("和")
                .append("《星橱用户协议》").clickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.BLUE);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        ActivityNavigator.openWebPage(mActivity, "https://www.shop.example/architecture/agreement/card");
                    }
                })
                .append("，特向您说明如下：\n")
                .append("1、为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                        "2 、我们会基于您的授权来为您提供更好的服务，这些授权包括定位（为您精准推荐附进仓库的优质商品资源）、设备号（以保障您的账号与交易安全）等信息，您有权拒绝或取消授权；\n" +
                        "3、我们会采取业界先进的安全措施保护您的信息安全；\n" +
                        "4、未经您的同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                        "5、您可以查询、更正、删除您的个人信息，我们也提供账号注销的渠道。")
                .build());
        btnNo.setSelected(true);
        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining does not exit at once; it opens the second dialog, which can lead back
                // here.
                showAgreementAgainDialog();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stored before permissions are requested, so later launches skip this dialog in
                // onCreate even if the permission step fails.
                DefaultInfoPrefs.getInstance().putBoolean("AGREEMENTPOPUP", true);
                requestPermissions();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Applies the fade transition to every exit from this screen, including those from
     * startTargetActivity paths.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the permission request and prompts above, so returning from that
        // flow asks for permissions again, not proceeding on its own.
        switch (requestCode) {
            case 1://权限申请
                requestPermissions();
                break;
            default:
                break;
        }
    }

    /**
     * 监听
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Skipping opens MainActivity with no login marker, while the last-page login image passes
        // NewWelcomeLogin(0); both finish this screen so it is not left on the back stack.
        switch (v.getId()) {
            case R.id.tvjumpOver:
                startTargetActivity(MainActivity.class, null);
                finish();
                break;
            case R.id.ivLogin:
                startTargetActivity(MainActivity.class, new NewWelcomeLogin(0));
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * 初始化窗口
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. Views are bound before anything can post to viewFlipper. JPush and
        // the app-wide initializers run before any network work. startTime is captured just before
        // the agreement or permission flow so that its waiting time counts toward the 3000 ms
        // budget.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_newwelcome);
        HideTopbar();

        initViews();
        AppInitializer.initAll();
        initJPush();
        startTime = System.currentTimeMillis();

        // An absent flag reads false, so a first launch always shows the agreement dialog, and the
        // permission request waits for the user to accept.
        if (!DefaultInfoPrefs.getInstance().getBoolean("AGREEMENTPOPUP")) {
            showAgreementDialog();
        } else {
            requestPermissions();
        }


        //初始化后台检查用户数据service
        Intent intent = new Intent(mActivity, UpdateUserErrorService.class);
        //安卓8.0以上需要判断是否在后台
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !CommonUtils.isAppInBackground(mActivity)) {
            // From Android O a background app may not start a background service, so the service
            // is started there only while the app is in the foreground.
            mActivity.startService(intent);
        }
        AppsFlyerLib.getInstance().sendDeepLinkData(mActivity);

        //启动初始化
        requestNetworkThenInit();

    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Removing the pending task stops a delayed exit from starting MainActivity after this
        // screen is destroyed; the network callback is unregistered and cleared so it is not left
        // registered after destroy.
        viewFlipper.removeCallbacks(enterMainTask);
        if (networkCallback != null) {
            ConnectivityManager cm = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
            if (cm != null) {
                cm.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onShowEmpty() {
        //跳过
        LogUtils.log(" 点击了跳过");
        // Skipping the advert goes straight to MainActivity with whatever push or deep-link
        // payload the launch intent carried.
        startTargetActivity(MainActivity.class, null);
        finish();

    }

    @Override
    public void onShowContent() {
        // 广告
        LogUtils.log(" 点击了图片");
        // MainActivity is started first so the notice link can open on top of it; the link opens
        // only if an instance is found on the activity stack at this point.
        startTargetActivity(MainActivity.class, null);
        //请求弹窗点击跟踪数据埋点
        SensorsTrack.trackPopupTap(notice.id, notice.locationVid);
        ApiRequests.getInstance().onRequestStart(17);
        if (ActivityStack.findByClassName(MainActivity.class.getName()) != null) {
            NoticeJumpHelper.openNoticeUrl(mActivity, notice);
        }
        finish();

    }

    @Override
    public void onShowError() {
        // An advert error uses the same exit as skipping, so a failed advert never keeps the user
        // on this screen.
        startTargetActivity(MainActivity.class, null);
        finish();

    }

    /**
     * 欢迎页
     */
    class WelcomePagerAdapter extends PagerAdapter {

        /**
         * Page count follows guideImages, so the indicator count and the last-page index in
         * initViews must change with it.
         */
        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity works because instantiateItem returns the inflated page view itself as the
            // key.
            return arg0 == arg1;
        }

        //从父容器中移除
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view, so it can be cast and removed directly.
            View viewToBeRemoved = (View) object;
            container.removeView(viewToBeRemoved);
        }


        /**
         * 创建引导页并加入容器
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflates a fresh page for each position and adds it to the pager container before
            // returning it, as PagerAdapter requires.
            View view = View.inflate(mActivity, R.layout.list_welcome_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.ivCard);
            imageView.setImageResource(guideImages[position]);
            container.addView(view);

            return view;
        }
    }

    /**
     * 显示用户协议
     */
    public void showAgreementAgainDialog() {
        // Second step after declining the agreement: the decline button finishes only this
        // activity, while the view button reopens showAgreementDialog, so the two dialogs
        // alternate until the user accepts or leaves.
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_agreement_again_dlg, null);

        TextView textAgree = (TextView) view.findViewById(R.id.tvAgreement);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        LinearLayout llAgreementSelect = (LinearLayout) view.findViewById(R.id.llAgreementSelect);
        // The selection row and title in this shared layout are hidden, leaving only the message
        // and two buttons.
        llAgreementSelect.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        final Button btnNo = (Button) view.findViewById(R.id.btnService);
        btnNo.setText("仍不同意");
        Button btnYes = (Button) view.findViewById(R.id.btnYes);
        btnYes.setText("查看协议");

        String protocol = "您需要同意本隐私政策,才能继续使用本软件";
        textAgree.setText(new SpannableString(protocol));

        btnNo.setSelected(true);
        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAgreementDialog();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

}
