/*
 * Starts the app's third-party SDKs and fills the shared AppConfig from stored preferences.
 * initAll runs a fixed sequence once, guarded by a static flag. initForMainProcess sets up the
 * account, Sensors Data and Adhoc, and initForOtherProcess runs that and then initAll. Most steps
 * read or write AppConfig.getInstance(), so order matters: the channel that initWalle reads first
 * is later passed to Umeng, CrashReport and AppsFlyer. Every SDK gets YiApplication.getInstance()
 * as its context, so the application instance must exist before any call.
 */
package com.valnoza.core;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fentenor.adhocsdk.AdhocTracker;
import com.fentenor.config.AdhocConfig;
import com.fentenor.config.AdhocConfigBuilder;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.appsflyer.AppsFlyerProperties;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.rtmp.TXLiveBase;
import com.umeng.commonsdk.UMConfigure;
import com.valnoza.R;
import com.valnoza.other.qiyu.QiYuImageLoader;
import com.valnoza.other.weex.GlideImageAdapter;
import com.valnoza.other.weex.NativeFetchModule;
import com.valnoza.other.weex.NativeInfoModule;
import com.valnoza.other.weex.NativeJumpModule;
import com.valnoza.other.weex.NativeShareModule;
import com.valnoza.other.weex.NativeTitleModule;
import com.valnoza.other.weex.OkHttpAdapter;
import com.valnoza.other.weex.WXSensorsAnalyticsModule;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.CookieUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.widget.weex.WXRefreshWidget;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBusException;
import org.json.JSONObject;

/**
 * desc   : App初始化类
 */
public class ProgramInitManager {
    /**
     * This is set only after every step of initAll returns. If a step throws, it stays false, and
     * the next initAll call restarts the whole sequence from initWalle.
     */
    private static boolean initialized = false;

    public static void initAll() {
        if (!initialized) {

            // Runs first because initUmeng, initCrashReport and initAppsFlyer later read the
            // channel name it may store in AppConfig.
            initWalle();
            //初始化用户
            initUser();
            //初始化地址
            initLocation();
            //初始化友盟
            initUmeng();
            //初始化CrashReport
            initCrashReport();
            //初始化七鱼
            initQiyu();
            //初始化阿里百川
            initAlibc();
            //初始化AppsFlyer
            initAppsFlyer();
            //初始化极光
            initJPush();
            //初始化不喜欢标签
            initDislikeTags();
            //初始化其他
            initNoop();

            initAppsFlyerOptions();

            // Placed after the Weibo install and before Weex; its own catch keeps a bus failure
            // from stopping the Weex and live-player steps.
            initEventBus();

            initWeex();

            initLivePlayer();

            initialized = true;
        }
    }

    /**
     * 初始化（主进程）
     */
    static void initForMainProcess() {
        //初始化账户
        initAccount();
        //初始化神策
        initSensorsData();
        //初始化Adhoc
        initAdhoc();
    }

    /**
     * 初始化（副进程）
     */
    static void initForOtherProcess() {
        // Main-process setup runs before initAll, so the account, Sensors Data and Adhoc are
        // configured before the SDK sequence starts.
        initForMainProcess();
        initAll();
    }

    /**
     * Overwrites the uid and base URL held in AppConfig; initForMainProcess calls it before
     * Sensors Data and Adhoc.
     */
    public static void initAccount() {
        //设置uid
        AppConfig.getInstance().setUidValue("");
        //设置baseurl
        AppConfig.getInstance().setBaseUrl("");
    }

    /**
     * 初始化“渠道”
     */
    private static void initWalle() {
        //设置渠道
        String walleChannel = com.meituan.android.walle.WalleChannelReader.getChannel(YiApplication.getInstance());
        // A missing or empty channel leaves AppConfig's current channel name as it is instead of
        // overwriting it.
        if (!TextUtils.isEmpty(walleChannel)) {
            AppConfig.getInstance().setChannelName(walleChannel);
        }
    }

    /**
     * 初始化微博
     */
    private static void initAppsFlyerOptions() {
        // Builds the Weibo AuthInfo with the scope list below and installs the Weibo SDK with it.
        AuthInfo authInfo = new AuthInfo(YiApplication.getInstance(), "", "",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog,"
                        + "invitation_write");
        WbSdk.install(YiApplication.getInstance(), authInfo);
    }

    /**
     * 初始化其他
     */
    private static void initNoop() {
    }

    /**
     * 初始化友盟
     */
    private static void initUmeng() {
        //Umeng appkey,渠道号,设备类型,推送密钥
        UMConfigure.init(YiApplication.getInstance(), "", AppConfig.getInstance().getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    private static void initEventBus() {
        try {
            // The bus is built with the generated SubscriberIndex. installDefaultEventBus throws
            // EventBusException when a default bus already exists, and the empty catch lets
            // initAll carry on.
            org.greenrobot.eventbus.EventBus.builder()
                    .addIndex(new org.greenrobot.index.SubscriberIndex())
                    .installDefaultEventBus();
        } catch (EventBusException e) {

        }
    }

    /**
     * 初始化神策
     */
    private static void initSensorsData() {
        // This first call creates the shared instance with the server URL and debug mode. The
        // later sharedInstance(context) calls fetch that same instance, so this line must stay
        // first.
        SensorsDataAPI.sharedInstance(YiApplication.getInstance(), AppConfig.sensorsDataUrl, SensorsDataAPI.DebugMode.DEBUG_OFF);
        boolean ledVideoFlag = DefaultInfoPrefs.getInstance().getBoolean("ledVideo");
        boolean ledOldUserFlag = DefaultInfoPrefs.getInstance().getBoolean("ledOldUser");
        // The user is identified only when ledVideo is true and ledOldUser is false; true/true, or
        // false with anything, skips identify.
        if (ledVideoFlag && !ledOldUserFlag) {
            SensorsDataAPI.sharedInstance(YiApplication.getInstance()).identify(AppConfig.getInstance().getUserId());
        }
        // JSONObject.put can throw JSONException. Any failure here is swallowed and only drops the
        // PlatformType super property; auto-tracking below still runs.
        try {
            JSONObject properties = new JSONObject();
            properties.put("PlatformType", "Android");
            SensorsDataAPI.sharedInstance(YiApplication.getInstance()).registerSuperProperties(properties);
        } catch (Exception e) {
        }
        // Auto-tracking covers exactly four event types: app start, app end, screen view and
        // click.
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
        SensorsDataAPI.sharedInstance(YiApplication.getInstance()).enableAutoTrack(eventTypeList);
        // Runs after enableAutoTrack and also turns on screen-view tracking for fragments.
        SensorsDataAPI.sharedInstance(YiApplication.getInstance()).trackFragmentAppViewScreen();
    }

    /**
     * 初始化CrashReport
     */
    private static void initCrashReport() {
        // Runs after initWalle, so setAppChannel reports the channel read from the package, or the
        // earlier AppConfig value when none was found.
        CrashReport.initCrashReport(YiApplication.getInstance(), AppConfig.crashReportAppId, false);
        CrashReport.setAppChannel(YiApplication.getInstance(), AppConfig.getInstance().getChannelName());
    }

    /**
     * 初始化adhoc
     */
    private static void initAdhoc() {
        AdhocTracker.init(new AdhocConfigBuilder()
                .context(YiApplication.getInstance())
                .appKey(AppConfig.adhocAppKey)
                // 是否开启调试助手功能
                .enableDebugAssist(false)
                .build());
    }

    /**
     * 初始化 直播播放器
     */
    private static void initLivePlayer() {
        // Registers the live-player licence with the application context; this is the last SDK
        // step in initAll.
        TXLiveBase.getInstance().setLicence(YiApplication.getInstance(), "http://license.vod2.myqcloud.com/license/v1/YOUR_LICENCE_ID/TXLiveSDK.licence", "");
    }

    /**
     * 初始化七鱼
     */
    private static void initQiyu() {
        // The options are fully assembled first, including colors from app resources and the three
        // Qiyu listeners, and only then passed to Unicorn.init.
        YSFOptions ysfOptions = new YSFOptions();
        ysfOptions.statusBarNotificationConfig = new StatusBarNotificationConfig();
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.topTipBarBackgroundColor = YiApplication.getInstance().getResources().getColor(R.color.main_primary);
        uiCustomization.topTipBarTextColor = YiApplication.getInstance().getResources().getColor(R.color.colorWhite);
        uiCustomization.textMsgColorRight = YiApplication.getInstance().getResources().getColor(R.color.colorWhite);
        uiCustomization.titleCenter = true;
        ysfOptions.uiCustomization = uiCustomization;
        ysfOptions.categoryDialogStyle = 2;
        //机器人事件
        ysfOptions.onBotEventListener = new QiyuBotEventListener();
        //链接点击
        ysfOptions.onMessageItemClickListener = new QiyuMessageItemClickListener();
        //入口点击
        ysfOptions.quickEntryListener = new QiyuQuickEntryListener();
        // The app key comes from AppConfig, and images inside the Qiyu UI load through
        // QiYuImageLoader.
        Unicorn.init(YiApplication.getInstance(), AppConfig.qiyuAppKey, ysfOptions,
                new QiYuImageLoader(YiApplication.getInstance()));
    }

    /**
     * 初始化阿里百川
     */
    private static void initAlibc() {
        // Initialization is asynchronous and both callbacks are empty, so a failure is neither
        // logged nor retried, and initAll does not wait for the result.
        AlibcTradeSDK.asyncInit(YiApplication.getInstance(), new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 初始化AppsFlyer
     */
    private static void initAppsFlyer() {
        AppsFlyerListener conversionListener = new AppsFlyerListener();
        String channelName = AppConfig.getInstance().getChannelName();
        // Only the travelcard channel is passed to AppsFlyer as the channel property; any other
        // channel, or none, sets an empty value.
        if ("travelcard".equals(channelName)) {
            AppsFlyerProperties.getInstance().set("channel", channelName);
        } else {
            AppsFlyerProperties.getInstance().set("channel", "");
        }
        // init must come before setCustomerUserId and startTracking, which both use the same
        // AppsFlyerLib singleton.
        com.appsflyer.AppsFlyerLib.getInstance().init(AppConfig.appsFlyerKey, conversionListener, YiApplication.getInstance());
        com.appsflyer.AppsFlyerLib.getInstance().setCustomerUserId(AppConfig.getInstance().getUserId());
        // The out-of-store source is set only when initWalle or earlier code left a non-empty
        // channel name.
        if (!TextUtils.isEmpty(channelName)) {
            com.appsflyer.AppsFlyerLib.getInstance().setOutOfStore(channelName);
        }
        com.appsflyer.AppsFlyerLib.getInstance().startTracking(YiApplication.getInstance());
    }

    /**
     * 初始不喜欢标签
     */
    private static void initDislikeTags() {
        // Each stored value replaces AppConfig's only when it is non-empty, so a missing
        // preference keeps whatever AppConfig already holds.
        String dislikeTags = UserPrefs.getInstance().getString("dislikeTags");
        if (!TextUtils.isEmpty(dislikeTags)) {
            AppConfig.getInstance().setDislikeTags(dislikeTags);
        }
        String defectIds = UserPrefs.getInstance().getString("defectIds");
        if (!TextUtils.isEmpty(defectIds)) {
            AppConfig.getInstance().setDefectIds(defectIds);
        }
    }

    private static void initJPush() {
        //极光推送
        JPushInterface.init(YiApplication.getInstance());
    }

    private static void initWeex() {
        // The engine must be initialized with its Glide image adapter and OkHttp adapter before
        // any module or component is registered.
        InitConfig config = new InitConfig.Builder().setImgAdapter(new GlideImageAdapter()).setHttpAdapter(new OkHttpAdapter()).build();
        WXSDKEngine.initialize(YiApplication.getInstance(), config);
        // 注册自定义的weex module
        try {
            WXSDKEngine.registerModule("YiJumpNative", NativeJumpModule.class);
            WXSDKEngine.registerModule("YiAppInfo", NativeInfoModule.class);
            WXSDKEngine.registerModule("YiTitleBar", NativeTitleModule.class);
            WXSDKEngine.registerModule("YiShare", NativeShareModule.class);
            WXSDKEngine.registerModule("YiFetch", NativeFetchModule.class);
            WXSDKEngine.registerModule("YiSensorsAnalytics", WXSensorsAnalyticsModule.class);
            // 注册自定义的weex component
            WXSDKEngine.registerComponent("yi-refresh", WXRefreshWidget.class);
        } catch (Exception e) {
        }
    }

    /**
     * 初始化地址
     */
    private static void initLocation() {
        String cityStr = DefaultInfoPrefs.getInstance().getString("location_city");
        String region = DefaultInfoPrefs.getInstance().getString("location_rgn");
        // City and region are applied together; if either stored value is empty, neither is copied
        // into AppConfig.
        if (!TextUtils.isEmpty(cityStr) && !TextUtils.isEmpty(region)) {
            AppConfig.getInstance().setRegion(region);
            AppConfig.getInstance().setLocationCity(cityStr);
        }
    }

    /**
     * 初始化用户（当前已登录用户id以及加密串）
     */
    private static void initUser() {
        String uidStr = UserPrefs.getInstance().getString("uid");
        // A stored uid counts as logged in only when it parses to a number above zero. Otherwise
        // the device id, login state, key and session token are left as they are.
        if (NumberParser.parseInt(uidStr) > 0) {
            String key = UserPrefs.getInstance().getString("");
            AppConfig.getInstance().setDeviceId(uidStr);
            AppConfig.getInstance().setLoggedIn(true);
            AppConfig.getInstance().setEncryptedKey(key);
            String token = UserPrefs.getInstance().getString("jwtToken");
            AppConfig.getInstance().setSessionToken(token);
        }
        //设置cookie
        CookieUtils.clearCookies(YiApplication.getInstance());
        CookieUtils.syncCookies(YiApplication.getInstance());
    }
}
