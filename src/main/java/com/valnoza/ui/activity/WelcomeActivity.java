/*
 * Runs the app's launch screen, from the startup permission request to opening the next screen.
 * Once permissions are settled, it sends a handshake request with device details and the saved
 * address version. A successful reply is written into AppConfig and DefaultInfoPrefs, and then
 * finishStartup fires background syncs. finishStartup then schedules, through a Handler, the move
 * to either MainActivity or WelcomeVideoActivity, keeping the screen up at least three seconds
 * from onCreate. Failed handshakes raise a dialog that cannot be cancelled and whose button
 * retries the handshake.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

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
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.HandShakeBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.event.other.JPushEvent;
import com.valnoza.ui.event.other.TapPointsHolder;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.service.UpdateUserErrorService;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.SessionUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.network.DebugLogger;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 说明：app启动页面
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Wall-clock time recorded in onCreate, before the permission request, so the three-second
     * minimum in finishStartup also counts time spent on permission dialogs and the handshake.
     */
    private long startTime;
    /**
     * Region data version last stored in DefaultInfoPrefs under "addressVersion". It is loaded in
     * initAfterPermission before the handshake and sent with that request.
     */
    private int addressVersion;

    /**
     * Asks for a region refresh only when the server reports a newer version. For example, stored
     * 3 and server 5 calls updateRegions(5), while a server value of 3 or lower does nothing.
     */
    void updateRegionVersion(int current) {
        if (current > addressVersion)
            ApiRequests.getInstance().updateRegions(current);
    }

    /**
     * Main-thread handler that holds the delayed jump, so onDestroy can cancel it.
     */
    private Handler handler = new Handler();
    /**
     * Kept so onDestroy can unregister it; it stays null below API 24 or when no
     * ConnectivityManager is available.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Posted by scheduleJump and removed in onDestroy, so the activity does not navigate after it
     * has been destroyed.
     */
    private Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            jumpToNextPage();
        }
    };

    /**
     * A delay of 0 still posts to the message queue, so the jump runs after the current callback
     * returns.
     */
    private void scheduleJump(long delayMillis) {
        handler.postDelayed(jumpRunnable, delayMillis);
    }

    /**
     * Builds the launch intent and carries over at most one JPushEvent describing why the app was
     * opened, so the next screen can route to it.
     */
    private void startTargetActivity(Class targetActivity) {
        Intent intent = new Intent(this, targetActivity);

        // A push event handed over by whatever started this activity takes priority over the other
        // two sources below.
        JPushEvent jPushEvent = (JPushEvent) getIntent().getSerializableExtra(JPushEvent.JPUSHEVENT);

        if (jPushEvent != null) {  //如果从集成推送消息处来
            intent.putExtra(JPushEvent.JPUSHEVENT, jPushEvent);
        } else {  //网易七鱼客服推送的消息和点击网络连接打开app
            // Presence of this extra alone marks a customer-service notification; its value is
            // never read, and it always maps to event type 5.
            if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {  //七鱼客服推送的消息时
                jPushEvent = new JPushEvent(5);
                intent.putExtra(JPushEvent.JPUSHEVENT, jPushEvent);
            } else {
                //处理自定义协议打开app
                Uri data = getIntent().getData();
                // Opening through a link turns the data URI into a type 4 event. Without a URI,
                // the intent goes out with no event at all.
                if (data != null && !TextUtils.isEmpty(data.toString())) {
                    // URIs containing either of the two listed host strings get their custom
                    // scheme rewritten to https, and all other URIs get http. Only the literal
                    // scheme text is replaced.
                    if (data.toString().contains("resale.example") || data.toString().contains("www.shop.example")) {
                        //如果是正确的协议进行跳转
                        String realUrl = data.toString().replace("shopapp:", "https:");
                        intent.putExtra(JPushEvent.JPUSHEVENT, new JPushEvent(4, "", realUrl));
                    } else {
                        String realUrl = data.toString().replace("shopapp:", "http:");
                        intent.putExtra(JPushEvent.JPUSHEVENT, new JPushEvent(4, "", realUrl));
                    }
                }
            }
        }

        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The code argument is not shown in the dialog. The dialog cannot be dismissed by back or
     * outside taps, so its button is the only way forward.
     */
    private void showTokenFailureDialog(String code) {
        new MaterialDialog.Builder(this).title(getString(R.string.yies_tip))
                .titleColor(getResources().getColor(R.color.text_color_deep))
                .titleGravity(GravityEnum.CENTER).content(getString(R.string.yies_token_failure))
                .contentColor(getResources().getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.CENTER)
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.text_color_deep))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Without a connection the dialog stays open and shows a toast, so the
                        // user can press again once online.
                        if (CommonUtils.isNetworkConnected(mActivity)) {
                            requestHandShake();
                            dialog.dismiss();
                        } else {
                            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_network_null));
                        }
                    }
                })
                .show();
    }

    /**
     * 提前准备相关的网络数据
     */
    private void prepareNetworkData() {
        // From API 24 the logger starts only when the system reports a network available. Older
        // versions start it immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return;
            }

            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    DebugLogger.start();
                }
            };
            connectivity.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
        } else {
            DebugLogger.start();
        }
    }

    void showErrorDialog(String code) {
        showTokenFailureDialog(code);
    }

    /**
     * 说明：初始化极光推送的显示布局 type=2
     */
    private void configurePushNotification() {
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(this, R.layout.ll_jpush_customer_notitfication,
                R.id.icon, R.id.title, R.id.text);
        builder.layoutIconDrawable = R.mipmap.logo;
        builder.developerArg0 = "shop";
        // Registers the custom layout under builder id 2, which notifications must reference to
        // use it.
        JPushInterface.setPushNotificationBuilder(2, builder);
    }

    /**
     * 注册极光推送
     */
    private void registerPushId() {
        // Registration is skipped once the "jpushadd" flag is set, or while no registration id has
        // been stored yet.
        if (DefaultInfoPrefs.getInstance().getBoolean("jpushadd"))//是否注册过JPush
            return;
        String jPushId = DefaultInfoPrefs.getInstance().getString("jpush_registration_id");
        if (TextUtils.isEmpty(jPushId))
            return;
        ApiRequest.getInstance().registerJPush(jPushId);
    }

    /**
     * Reached only after a handshake reply with code 100 or 119. The requests below are fired
     * without waiting for their results, so navigation is not delayed by them.
     */
    void finishStartup() {
        registerPushId();
        //异步手机关键词
        ApiRequest.getInstance().refreshHotKeywords();
        //同步普通配置
        ApiRequests.getInstance().syncStamp();

        //异步平台配置
        ApiRequest.getInstance().loadAppConfigs();

        //是否登陆状态
        if (AppConfig.getInstance().isLogin()) {
            //刷新临时栏次数
            ApiRequest.getInstance().refreshClothesCount();
            //登陆神策
            SensorsDataAPI.sharedInstance().login(AppConfig.getInstance().getUserId());
            //个人信息
            loadUserInfo();
        }

        // 启动页至少停留3秒
        long interval = System.currentTimeMillis() - startTime;
        // Example: after 1200 ms the jump waits 1800 ms more, and after 3500 ms it runs at once.
        // Exactly 3000 ms also gives a delay of 0.
        if (interval > 3000) {
            scheduleJump(0);
        } else {
            scheduleJump(3000 - interval);
        }
    }

    /**
     * Saves the returned user info into UserPrefs. It is called only while logged in.
     */
    private void loadUserInfo() {
        ApiRequest.getInstance().loadStartupData(new ResultCallback() {
            @Override
            public void onNext(Object o) {
                onUserInfo((UserInfoBean) o);
            }

            public void onUserInfo(UserInfoBean userInfoBean) {
                UserPrefs.getInstance().saveUserInfo(userInfoBean);
            }

            // Failures are ignored here, so any previously saved user info stays as it was.
            @Override
            protected void onError(ResultException ex) {

            }
        });
    }

    /**
     * 请求握手，获取用户信息
     */
    void requestHandShake() {
        // Handshake request sent with the device id, stored address version, OS release, model and
        // brand. lifecycleDestroy() ties the request to this activity's lifecycle.
        ApiRequest.getInstance().loadSearchResult(CommonUtils.getImei(YiApplication.getInstance()), addressVersion,
                android.os.Build.VERSION.RELEASE, android.os.Build.MODEL, Build.BRAND,
                lifecycleDestroy(), new ResultCallback() {

                    @Override
                    public void onNext(Object o) {
                        onHandShake((ResultEntityImpl<HandShakeBean>) o);
                    }

                    public void onHandShake(ResultEntityImpl<HandShakeBean> entity) {
                        HandShakeBean handShakeBean = entity.data;
                        // Config flags are applied whenever data is present, whatever the reply
                        // code. The string flags count as on only when equal to "1".
                        if (handShakeBean != null) {
                            AppConfig.getInstance().setHandShakeS(handShakeBean.s);
                            AppConfig.getInstance().setOpenSingleRent("1".equals(handShakeBean.openSingleRent));
                            AppConfig.getInstance().setNewHomepage(TextUtils.equals("1", handShakeBean.isNewHomepage));
                            AppConfig.getInstance().setSaleWeexUrl(handShakeBean.saleWeexUrl);
                            AppConfig.getInstance().setOpenConsignment(TextUtils.equals("1", handShakeBean.openConsignment));
                        }
                        //有效的用户
                        if (entity.code == 100) {
                            // Code 100 stores the full handshake and optional settings. Empty ua
                            // or csv values leave the previously saved ones untouched.
                            DefaultInfoPrefs.getInstance().saveHandShake(handShakeBean);

                            if (!TextUtils.isEmpty(handShakeBean.ua))
                                DefaultInfoPrefs.getInstance().putString("uaAccount", handShakeBean.ua);
                            //七鱼客服人员配置 csv
                            if (!TextUtils.isEmpty(handShakeBean.csv))
                                DefaultInfoPrefs.getInstance().putString("csvService", handShakeBean.csv);
                            AppConfig.getInstance().setDisableWechatLogin(handShakeBean.disableWechatLogin);//微信登录开关
                            updateRegionVersion(NumberUtils.parseIntOrDefault(handShakeBean.regionVersion));
                            DefaultInfoPrefs.getInstance().putString("searchPrompt", handShakeBean.searchPrompt);
                            //未付款提示
                            long remainingTime = NumberUtils.parseLongOrDefault(handShakeBean.stockLockRemainingMillis);
                            // A stock-lock countdown starts only when more than one second
                            // remains. For example, 800 ms starts nothing, while 5000 ms starts a
                            // five-second countdown.
                            if (remainingTime > 1000) {
                                CountdownManager.getInstance().startCountdown(remainingTime);
                            }
                            // Posted sticky so subscribers that register later, such as the next
                            // screen, still receive the tip points.
                            TapPointsHolder tapPointsHolder = new TapPointsHolder(handShakeBean.tip_points);
                            EventBus.getDefault().postSticky(tapPointsHolder);
                        } else if (entity.code == 119) {//接口兼容
                            DefaultInfoPrefs.getInstance().saveHandShake(handShakeBean);

                            if (!TextUtils.isEmpty(handShakeBean.ua))
                                DefaultInfoPrefs.getInstance().putString("uaAccount", handShakeBean.ua);

                            if (!TextUtils.isEmpty(handShakeBean.csv))
                                DefaultInfoPrefs.getInstance().putString("csvService", handShakeBean.csv);
                            AppConfig.getInstance().setDisableWechatLogin(handShakeBean.disableWechatLogin);
                            //搜索提示词
                            DefaultInfoPrefs.getInstance().putString("searchPrompt", handShakeBean.searchPrompt);
                            updateRegionVersion(NumberUtils.parseIntOrDefault(handShakeBean.regionVersion));
                            TapPointsHolder tapPointsHolder = new TapPointsHolder(handShakeBean.tip_points);
                            EventBus.getDefault().postSticky(tapPointsHolder);
                            dismissSplash();
                        } else {
                            // Any other code stops startup without calling finishStartup. Code 120
                            // clears login state and passes "100" to the dialog, while all other
                            // codes pass "101".
                            if (entity.code == 120)
                                dismissSplash();
                            showErrorDialog(entity.code == 120 ? "100" : "101");
                            return;
                        }

                        finishStartup();
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // A transport or parse failure passes "102" to the same retry dialog.
                        showErrorDialog("102");
                    }
                });
    }

    void dismissSplash() {
        // Only clears the saved login state through SessionUtils; nothing else happens here.
        SessionUtils.clearLoginState();
    }

    /**
     * 发送安装json
     */
    void trackAppInstall() {
        // Sends the first-use time and download channel as an install event. Any exception is
        // swallowed, so analytics failures never block startup.
        try {
            JSONObject firstUseTimeJson = new JSONObject();
            firstUseTimeJson.put("FirstUseTime", new Date());
            firstUseTimeJson.put("DownloadChannel", AppConfig.getInstance().getDownloadChannel());
            SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(YiApplication.getInstance());
            sensorsDataAPI.trackInstallation("AppInstall", firstUseTimeJson);
        } catch (Exception ignore) {
        }
    }

    /**
     * 说明：权限请求成功之后
     */
    void initAfterPermission() {
        // Runs after permissions are granted, or on first launch when only location was denied.
        // Device id and analytics setup come before the address version is read and the handshake
        // is sent.
        CommonUtils.initDeviceId();//设置ide
        trackAppInstall();//注册神策
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().reportTrackSession((Context) YiApplication.getInstance());//注册AppsFlyer

        addressVersion = DefaultInfoPrefs.getInstance().getInt("addressVersion", 0);//地址版本
        requestHandShake();
    }

    /**
     * 请求启动时必要的权限
     */
    private void requestStartupPermissions() {
        // Two variants: the first launch also asks for fine location and tolerates its denial,
        // while later launches ask only for storage and phone state.
        String[] permissions;
        String welcome_permission_tip;
        PermissionActivity.PermissionCallback permissionCallback;
        //非第一次申请权限
        if (DefaultInfoPrefs.getInstance().getBoolean("first_location_permission")) {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE};

            welcome_permission_tip = getString(R.string.yies_permission_welcome);

            permissionCallback = new PermissionActivity.PermissionCallback() {
                @Override
                public void hasPermission(List<String> value) {
                    initAfterPermission();
                }

                @Override
                public void noPermission(List<String> value, List<String> noPermission, Boolean hasAuthority) {
                    trackAppInstall();
                    alertAppSetPermission(getString(R.string.yies_permission_welcome_tip_two), 1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            ActivityStack.finishAll();
                        }
                    });
                }
            };
        } else {
            // The flag is set before the request, so any later call takes the three-permission
            // branch. This includes the re-request from onActivityResult.
            DefaultInfoPrefs.getInstance().putBoolean("first_location_permission", true);

            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION};

            welcome_permission_tip = getString(R.string.yies_permission_welcome);

            permissionCallback = new PermissionActivity.PermissionCallback() {
                @Override
                public void hasPermission(List<String> value) {
                    initAfterPermission();
                }

                @Override
                public void noPermission(List<String> value, List<String> noPermission, Boolean hasAuthority) {
                    // Proceeds only when the denied list is exactly fine location. Any other
                    // denial leads to the settings prompt, whose button closes every activity.
                    if (value != null && value.size() == 1 && value.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        initAfterPermission();
                    } else {
                        trackAppInstall();
                        alertAppSetPermission(getString(R.string.yies_permission_welcome_tip), 1, new DialogInterface.OnClickListener() {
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

        // Request code 1 matches the case handled in onActivityResult, so returning from the
        // settings screen re-runs the permission check.
        performCodeWithPermission(welcome_permission_tip, 1, permissions, permissionCallback);

    }

    /**
     * Goes to MainActivity once the "ledVideo" flag is set, and otherwise to WelcomeVideoActivity.
     * This activity then finishes, so back does not return to it.
     */
    public void jumpToNextPage() {
        boolean hasPlatOldLedVideo = DefaultInfoPrefs.getInstance().getBoolean("ledVideo");
        Class<?> nextClass = null;
        if (hasPlatOldLedVideo) {
            nextClass = MainActivity.class;
        } else {
            nextClass = WelcomeVideoActivity.class;
        }
        startTargetActivity(nextClass);
        finish();
    }

    /**
     * Adds the same fade transition as startTargetActivity to every exit path of this screen.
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
        // Only request code 1 is handled, and it re-runs the permission flow after the user
        // returns from the app settings screen.
        switch (requestCode) {
            case 1:
                requestStartupPermissions();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_welcome);
        HideTopbar();
        AppInitializer.initAll();
        configurePushNotification();

        // Must be set before any path reaches finishStartup, which measures the minimum display
        // time from here.
        startTime = System.currentTimeMillis();

        // The handshake and navigation start only from the permission callbacks. Nothing further
        // runs until the user answers the permission prompt.
        requestStartupPermissions();
        mActivity.startService(new Intent(mActivity, UpdateUserErrorService.class));
        //AppsFlyer installations
        AppsFlyerLib.getInstance().sendDeepLinkData(mActivity);
        // Runs alongside the permission request and does not wait for it.
        prepareNetworkData();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending jump and unregisters the network callback before the base class
        // tears down. The field is nulled so a second call does not unregister it again.
        handler.removeCallbacks(jumpRunnable);
        if (networkCallback != null) {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                connectivity.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
        }
        super.onDestroy();
    }


}
