package com.valnoza.core;

import android.text.TextUtils;

import com.valnoza.network.ApiClient;
import com.valnoza.other.networkwatcher.NetworkWatcherEntity;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.sign.SignUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用全局配置和状态管理单例
 */
public class AppConfig {

    public static String userAgent = "";

    // ---------- SDK 相关 ----------

    /**
     * 神策默认配置地址
     */
    public static String sensorsDefaultConfigUrl = "https://sa.analytics.example/config/?project=default";
    /**
     * 神策数据收集地址
     */
    public static String sensorsServerUrl = "https://sa.analytics.example/sa?project=production";
    /**
     * 神策生产环境配置地址
     */
    public static String sensorsProductionConfigUrl = "https://sa.analytics.example/config/?project=production";

    public static String cookieString = "";

    /**
     * Bugly APP ID
     **/
    public static String buglyAppId = "";
    /**
     * 七鱼 APP KEY
     **/
    public static String qiyuAppKey = "";
    public static String pushAppKey = "";
    /**
     * AppsFlyer 统计 Key
     **/
    public static String appsFlyerDevKey = "";
    public static String welcomePageId = "45082";
    public static String bannerPageId = "46069";
    public static String homePageId = "46070";
    /**
     * 签名密钥
     */
    public static String signSecret = "";

    // ---------- 接口监控 ----------

    public static List<NetworkWatcherEntity> networkWatchList = new ArrayList<>();

    public static List<String> searchHistory = new ArrayList<>();
    public static List<AppConfigListBean.AppConfigBean> appConfigList = new ArrayList<>();
    public static List<String> tagList = new ArrayList<>();

    public static int lastTabIndex = 0;

    private boolean loggedIn = false;
    private String uid = "";
    public String signedUid = "";
    public String signedAuthCode = "";
    private String currentCity = "";
    private String apiHost = "";
    private String userId = "";//神策
    private String locationCity = "";
    private String locationRegion = "52";
    private String channel = "dyies";
    private String sortOrder = "0";
    private String dislikeTags = "";
    private String defectIds = "";
    private String jwtToken;
    private boolean profileComplete = false;
    private boolean vipMember = false;
    private boolean autoTrackEnabled = true;
    private int badgeCount = 0;
    private boolean privacyAccepted = false;
    private String pushToken;
    private String deviceToken;
    private boolean pushEnabled = false;
    // ---------- 首页实验 ----------
    private boolean homeExperimentEnabled = false;
    private int homePageVariant = DefaultInfoPrefs.getInstance().getInt("appHomePageExperiment", 0);
    private boolean onboardingShown = false;
    private boolean notificationEnabled = false;
    private boolean needForegroundRestore;
    private String shareSource;
    private boolean pendingRefresh;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    public boolean isHomeExperimentActive() {
        return homeExperimentEnabled && !AppConfig.getInstance().profileComplete;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public boolean isSupported() {
        return true;
    }

    public String getShareSource() {
        return shareSource;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    public String getRefundPageUrl(String ordWid) {
        return buildApiUrl("yi23/Dress/Gown/gownRefundPage?orderId=") + ordWid;
    }

    public void setHomePageVariant(int variant) {
        this.homePageVariant = variant;
    }

    public void setNeedForegroundRestore(boolean need) {
        needForegroundRestore = need;
    }

    public boolean isNeedForegroundRestore() {
        return needForegroundRestore;
    }

    public String getProductDetailUrl(String pid) {
        return new StringBuffer().append("http://m.shop.example/")
                .append("productDetailXN/index.html?pid=").append(pid).toString();
    }

    public void setBadgeCount(int count) {
        this.badgeCount = count;
    }

    public void setOnboardingShown(boolean shown) {
        onboardingShown = shown;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String token) {
        deviceToken = token;
    }

    public void setNotificationEnabled(boolean enabled) {
        notificationEnabled = enabled;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String token) {
        pushToken = token;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getHomePageRoute() {
        if (homePageVariant == 1) {
            return "";
        } else if (homePageVariant == 2) {
            return "";
        }
        return "";
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setProfileComplete(boolean complete) {
        profileComplete = complete;
    }

    public boolean isDefaultHomePage() {
        return homePageVariant == 0;
    }

    public void setSignedUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            try {
                signedUid = SignUtils.sign(uid, AppConfig.signSecret);
            } catch (Exception e) {
            }
        }
    }

    public void setHomeExperimentEnabled(boolean enabled) {
        homeExperimentEnabled = enabled;
    }

    public boolean isAlternateHomePage() {
        return homePageVariant == 2;
    }

    public void setSignedAuthCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            try {
                signedAuthCode = SignUtils.sign(code, AppConfig.signSecret);
            } catch (Exception e) {
            }
        }
    }

    public void setAutoTrackEnabled(boolean enabled) {
        autoTrackEnabled = enabled;
    }

    public String getUid() {
        return uid;
    }

    public void setCurrentCity(String city) {
        if (currentCity == null || !currentCity.equals(city)) {
            currentCity = city;
            ApiClient.getInstance().initRetrofit();
        }
    }

    public void setPrivacyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }

    public String getSignedUid() {
        return signedUid;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    public boolean isOnboardingShown() {
        return onboardingShown;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPendingRefresh(boolean refresh) {
        pendingRefresh = refresh;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setRegion(String regionId) {
        this.locationRegion = regionId;
    }

    public String getSignedAuthCode() {
        return signedAuthCode;
    }

    public void setLocationCity(String city) {
        this.locationCity = city;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getApiHost() {
        return apiHost;
    }

    public void setSortOrder(String order) {
        this.sortOrder = order;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String buildApiUrl(String path) {
        return new StringBuffer().append(getApiHost()).append(path).toString();
    }

    public String getUserId() {
        return userId;
    }

    public void setDislikeTags(String tags) {
        this.dislikeTags = tags;
    }

    public String getRegion() {
        return locationRegion;
    }

    public void setDefectIds(String ids) {
        this.defectIds = ids;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setJwtToken(String token) {
        this.jwtToken = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setShareSource(String source) {
        shareSource = source;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getDislikeTags() {
        return dislikeTags;
    }

    public String getDefectIds() {
        return defectIds;
    }

    public boolean isAuthenticated() {
        if (!loggedIn) {
            return false;
        }
        return profileComplete;
    }

    public boolean isVipMember() {
        return vipMember;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public boolean isHomeExperimentEnabled() {
        return homeExperimentEnabled;
    }

    private static class SingletonHolder {
        private static AppConfig instance = new AppConfig();
    }
}
