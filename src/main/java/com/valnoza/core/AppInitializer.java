/*
 * Runs the app's start-up sequence. It first copies the packaged channel, stored login state,
 * location and tag preferences into the AppConfig singleton, then initializes each third-party SDK
 * in a fixed order. Order matters because some SDK setups read values restored earlier, such as
 * the channel. initOnColdStart clears the session city and host before the full run, while
 * resetSessionState does only the clearing. initSensorsAnalytics and initAppsFlyer are public and
 * separate, and initAll does not call them.
 */
package com.valnoza.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.appsflyer.AppsFlyerProperties;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.meituan.android.walle.WalleChannelReader;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.QuickEntryListener;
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
import com.valnoza.other.qiyu.QiYuHistoryBox;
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
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CookieUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.weex.WXRefreshWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONObject;

/**
 * 统一管理第三方 SDK 初始化顺序。
 */
public class AppInitializer {

    /**
     * Set only at the end of a completed initAll. There is no locking, so initAll is expected to
     * be called from one thread, as YiApplication.onCreate does.
     */
    private static boolean initialized;

    // ========== 公开入口 ==========

    /**
     * 初始化所有第三方 SDK，本次运行只执行一次。
     */
    public static void initAll() {
        // Once a run has finished, later calls return at once without touching any SDK.
        if (initialized) {
            return;
        }
        // The version check is needed because WebView.setDataDirectorySuffix exists only from API
        // 28. Android requires the suffix before any WebView is used in the process, which is why
        // this comes before every other step.
        if (CommonUtils.needsWebViewDataSuffix() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix("");
        }
        // Must come before initUmeng and initCrashReport, which pass AppConfig's channel to their
        // SDKs; moving it later would report the default channel.
        initChannel();
        restoreLoginState();
        restoreLocation();
        initUmeng();
        initCrashReport();
        initQiyu();
        initAlibcTrade();
        initJPush();
        restoreTagPreferences();
        initReserved();
        initWeibo();
        initEventBus();
        initWeex();
        initTencentLive();
        // Set last, so if any step throws, the flag stays false and the next initAll call repeats
        // every step from the beginning, including those that already ran.
        initialized = true;
    }

    // ========== 内部方法 ==========

    /**
     * 重置会话状态，清除易变标识。
     */
    static void resetSessionState() {
        // Only clears the city and API host; sub-processes call this without initializing any SDK.
        clearSessionIds();
    }

    /**
     * 重置会话状态，然后完整初始化所有第三方 SDK。
     */
    static void initOnColdStart() {
        // The clear runs first, so initAll starts from an empty city and host; it also runs on
        // every call, even when initAll then returns early.
        resetSessionState();
        initAll();
    }

    /**
     * 清除会话标识（城市和 API 地址）。
     */
    public static void clearSessionIds() {
        // setCurrentCity("") reinitializes ApiClient only if a non-empty city was stored; in a
        // fresh process both values are already empty, so nothing is rebuilt.
        AppConfig.getInstance().setCurrentCity("");
        AppConfig.getInstance().setApiHost("");
    }

    // ========== SDK 初始化 ==========

    public static void initSensorsAnalytics() {
        SensorsDataAPI.sharedInstance(YiApplication.getInstance(), AppConfig.sensorsServerUrl, SensorsDataAPI.DebugMode.DEBUG_OFF);
        boolean isVideo = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("ledVideo");
        boolean isOld = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("ledOldUser");
        // Both preferences default to true when missing, so a fresh install skips identify. Only
        // ledVideo true together with ledOldUser false ties events to AppConfig's userId.
        if (isVideo && !isOld) {
            SensorsDataAPI.sharedInstance(YiApplication.getInstance()).identify(AppConfig.getInstance().getUserId());
        }
        try {
            JSONObject object = new JSONObject();
            // Registers PlatformType as a super property so it is attached to every later event;
            // if building the JSON fails, events are sent without it.
            object.put("PlatformType", "Android");
            SensorsDataAPI.sharedInstance(YiApplication.getInstance()).registerSuperProperties(object);
        } catch (Exception x) {
            // do nothing
        }
        // Automatic tracking covers app start, app end, screen views and clicks; event types not
        // listed here are not tracked automatically.
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
        SensorsDataAPI.sharedInstance(YiApplication.getInstance()).enableAutoTrack(eventTypeList);
        SensorsDataAPI.sharedInstance(YiApplication.getInstance()).trackFragmentAppViewScreen();
    }

    public static void initAppsFlyer() {
        AppsFlyerLib.getInstance().setHost("",
                "appsflyer-cn.com");
        // Every attribution callback is empty, so conversion and attribution results, including
        // failures, are dropped.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onInstallConversionFailure(String s) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        };
        String channel = AppConfig.getInstance().getChannel();
        // Only the "travelcard" channel is sent as the channel property, and every other channel
        // stores an empty value here. Any non-empty channel is still reported as the out-of-store
        // source below.
        if ("travelcard".equals(channel)) {
            AppsFlyerProperties.getInstance().set("channel", channel);
        }else {
            AppsFlyerProperties.getInstance().set("channel","");
        }
        // Uses the static dev key, with the analytics userId as the customer id, so both must hold
        // their values before this runs; callers decide when and how often that is.
        AppsFlyerLib.getInstance().init(AppConfig.appsFlyerDevKey, conversionListener, YiApplication.getInstance());
        AppsFlyerLib.getInstance().setCustomerUserId(AppConfig.getInstance().getUserId());
        if (!TextUtils.isEmpty(channel)) {
            AppsFlyerLib.getInstance().setOutOfStore(channel);
        }
        AppsFlyerLib.getInstance().startTracking(YiApplication.getInstance());
    }

    private static void initWeibo() {
        WbSdk.install(YiApplication.getInstance(),
                new AuthInfo(YiApplication.getInstance(), "", "", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write"));

    }

    private static void initReserved() {
    }

    private static void initChannel() {
        // Reads the channel that packaging wrote into the installed APK; when none is found,
        // AppConfig keeps its default channel.
        String channel = WalleChannelReader.getChannel(YiApplication.getInstance());
        if (!TextUtils.isEmpty(channel)) {
            AppConfig.getInstance().setChannel(channel);
        }
    }

    private static void initUmeng() {
        UMConfigure.init(YiApplication.getInstance(), "", AppConfig.getInstance().getChannel(), 1, null);
    }

    private static void initEventBus() {
        // installDefaultEventBus throws if a default bus already exists, so catching it makes a
        // repeated call harmless. The subscriber index lets the bus find subscriber methods
        // without reflection.
        try {
            EventBus.builder().addIndex(new org.greenrobot.index.SubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
        }
    }

    private static void initCrashReport() {
        // The false argument keeps Bugly's debug mode off. The channel is set right after, using
        // the value initChannel restored.
        CrashReport.initCrashReport(YiApplication.getInstance(), AppConfig.buglyAppId, false);
        CrashReport.setAppChannel(YiApplication.getInstance(), AppConfig.getInstance().getChannel());
    }

    private static void initTencentLive() {
        TXLiveBase.getInstance().setLicence(YiApplication.getInstance(), "http://license.vod2.myqcloud.com/license/v1/YOUR_LICENSE_ID/TXLiveSDK.licence", "");
    }

    private static void initQiyu() {
        // Builds all customer-service options into one object before Unicorn.init receives it; the
        // UI colours come from app resources.
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        UICustomization customization = new UICustomization();
        // The colour strings were left empty (Color.parseColor("") throws); the app's own colours are used.
        customization.topTipBarBackgroundColor = YiApplication.getInstance().getResources().getColor(R.color.main_primary);
        customization.topTipBarTextColor = YiApplication.getInstance().getResources().getColor(R.color.colorWhite);
        customization.textMsgColorRight = YiApplication.getInstance().getResources().getColor(R.color.colorWhite);
        customization.titleCenter = true;
        options.uiCustomization = customization;
        options.categoryDialogStyle = 2;
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String url) {
                // Opens the link only when the context is a FragmentActivity, but returns true in
                // every case.
                if (context instanceof FragmentActivity)
                    NoticeJumpHelper.openUrl((FragmentActivity) context, url);
                return true;
            }
        };
        options.onMessageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                if (context instanceof FragmentActivity)
                    NoticeJumpHelper.openUrl((FragmentActivity) context, url);
            }
        };
        options.quickEntryListener = new QuickEntryListener() {
            @Override
            public void onClick(final Context context, String defaultText, QuickEntry entry) {
                if (!(context instanceof FragmentActivity))
                    return;
                // Only quick entry id 0 has an action, which shows the history dialog. Any other
                // entry, or a context that is not a FragmentActivity, does nothing.
                if (entry.getId() == 0) {
                    QiYuHistoryBox.showHistoryDialog((FragmentActivity) context);
                    return;
                }
            }
        };
        Unicorn.init(YiApplication.getInstance(), AppConfig.qiyuAppKey, options, new QiYuImageLoader(YiApplication.getInstance()));
    }

    private static void initAlibcTrade() {
        // Starts asynchronously and returns at once. Both callbacks are empty, so success or
        // failure has no effect on the rest of start-up.
        AlibcTradeSDK.asyncInit(YiApplication.getInstance(), new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private static void restoreTagPreferences() {
        // Only non-empty stored values replace AppConfig's dislike tags and defect ids; missing
        // ones keep the empty defaults.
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
        JPushInterface.init(YiApplication.getInstance());
    }

    private static void initWeex() {
        // The engine is initialized with the Glide image adapter and the OkHttp adapter before any
        // module is registered.
        InitConfig config = new InitConfig.Builder().setImgAdapter(new GlideImageAdapter()).setHttpAdapter(new OkHttpAdapter()).build();
        WXSDKEngine.initialize(YiApplication.getInstance(), config);
        // All registrations share one try block, so the first one that throws skips the rest, and
        // the error is discarded.
        try {
            WXSDKEngine.registerModule("YiJumpNative", NativeJumpModule.class);
            WXSDKEngine.registerModule("YiAppInfo", NativeInfoModule.class);
            WXSDKEngine.registerModule("YiTitleBar", NativeTitleModule.class);
            WXSDKEngine.registerModule("YiShare", NativeShareModule.class);
            WXSDKEngine.registerModule("YiFetch", NativeFetchModule.class);
            WXSDKEngine.registerModule("YiSensorsAnalytics", WXSensorsAnalyticsModule.class);
            WXSDKEngine.registerComponent("yi-refresh", WXRefreshWidget.class);
        } catch (Exception e) {
        }
    }

    private static void restoreLocation() {
        String city = DefaultInfoPrefs.getInstance().getString("location_city");
        String regionId = DefaultInfoPrefs.getInstance().getString("location_rgn");
        // City and region are restored together only when both are stored; if either is missing,
        // neither is applied and the default region stays.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(regionId)) {
            AppConfig.getInstance().setRegion(regionId);
            AppConfig.getInstance().setLocationCity(city);
        }
    }

    /**
     * 从本地存储恢复登录状态到 AppConfig，并处理 Cookie。
     */
    private static void restoreLoginState() {
        String uid = UserPrefs.getInstance().getString("uid");
        // Only an id above zero restores the session; otherwise AppConfig keeps its logged-out
        // values and the JWT stays null.
        long id = NumberUtils.toLong(uid);
        if (id > 0) {
            String authCode = UserPrefs.getInstance().getString("");
            AppConfig.getInstance().setUid(uid);
            AppConfig.getInstance().setLoggedIn(true);
            // Signs the stored auth code with signSecret; an empty code leaves signedAuthCode
            // unchanged.
            AppConfig.getInstance().setSignedAuthCode(authCode);
            String jwtToken = UserPrefs.getInstance().getString("jwtToken");
            AppConfig.getInstance().setJwtToken(jwtToken);
        }
        // Runs on every start, logged in or not: cookies are cleared first and then synced again.
        CookieUtils.clearCookies(YiApplication.getInstance());
        CookieUtils.syncCookies(YiApplication.getInstance());
    }

}
