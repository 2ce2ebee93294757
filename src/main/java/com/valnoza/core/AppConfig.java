/*
 * Holds the app's process-wide state in two layers. Static fields carry SDK keys, analytics
 * endpoints, page ids and shared lists. A lazily created singleton carries login, signing,
 * location, channel, API host, tokens and feature flags. Most instance methods are thin getters
 * and setters, and many are alternative names that read or write the same field, so a value set
 * through one name is visible through all its aliases. AppInitializer fills the singleton at
 * start-up from stored preferences; setCurrentCity re-initializes ApiClient when the city changes,
 * and the URL builders join apiHost with fixed paths.
 */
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

    /**
     * wishList and dislikeTagList are initialized from this field, so all three names refer to one
     * list object. Adding or clearing through any name is seen through the others, but assigning a
     * new list to one static field leaves the other two on the old list.
     */
    public static List<String> searchHistory = new ArrayList<>();
    /**
     * appConfigBeans holds this same list object because it is initialized after this field, and
     * networkWatcherEntities likewise shares networkWatchList. Mutations through either name show
     * up in both, but reassigning one field does not move the other.
     */
    public static List<AppConfigListBean.AppConfigBean> appConfigList = new ArrayList<>();
    public static List<String> tagList = new ArrayList<>();
    /** 同 appConfigList */
    public static List<AppConfigListBean.AppConfigBean> appConfigBeans = appConfigList;
    /** 同 networkWatchList */
    public static List<NetworkWatcherEntity> networkWatcherEntities = networkWatchList;
    /** 已加入心愿单的商品 id（同 searchHistory；dislikeTagList 为同一列表） */
    public static List<String> wishList = searchHistory;
    public static List<String> dislikeTagList = wishList;
    /** 衣箱中标记了瑕疵的 sku id */
    public static List<String> defectIdList = new ArrayList<>();
    /** 服务端下发的文案 */
    public static List<String> remoteStrings = new ArrayList<>();
    /** 购物车 id */
    public static String cartListId = "";
    /** 各 SDK 的 key（同上方的 SDK 配置） */
    public static String appsFlyerKey = appsFlyerDevKey;
    /**
     * Like appsFlyerKey above, these capture the value their source field held when the class was
     * initialized. Assigning buglyAppId or sensorsServerUrl later does not update them, so each
     * pair has to be kept in step by hand.
     */
    public static String crashReportAppId = buglyAppId;
    public static String sensorsDataUrl = sensorsServerUrl;
    public static String adhocAppKey = "";
    public static String httpDnsAccountId = "";

    public static int lastTabIndex = 0;

    /**
     * Changed only through setLoggedIn. isLoggedIn returns it and isLogin defers to isLoggedIn,
     * while isAuthenticated also requires profileComplete.
     */
    private boolean loggedIn = false;
    private String uid = "";
    public String signedUid = "";
    public String signedAuthCode = "";
    private String currentCity = "";
    private String apiHost = "";
    private String userId = "";//神策
    private String locationCity = "";
    /**
     * Default region id, kept until restoreLocation or setRegion replaces it; getRegion,
     * getRegionId and getAppVersion all return this field.
     */
    private String locationRegion = "52";
    /**
     * Default kept when initChannel finds no channel in the installed package. getChannel,
     * getChannelName and getDownloadChannel return it, and AppInitializer passes it to Umeng,
     * Bugly and AppsFlyer.
     */
    private String channel = "dyies";
    private String sortOrder = "0";
    private String dislikeTags = "";
    private String defectIds = "";
    /**
     * Null until setJwtToken runs. restoreLoginState sets it only for a stored uid above zero, so
     * a logged-out start leaves it null.
     */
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
    /**
     * Read from DefaultInfoPrefs once, when the singleton is first created, with 0 when the key is
     * absent. Later changes go through setHomePageVariant or setHomePageExperiment, and this class
     * does not write them back to preferences.
     */
    private int homePageVariant = DefaultInfoPrefs.getInstance().getInt("appHomePageExperiment", 0);
    private boolean onboardingShown = false;
    private boolean notificationEnabled = false;
    private boolean needForegroundRestore;
    private String shareSource;
    private boolean pendingRefresh;

    /**
     * Package-private, so code in com.valnoza.core could construct a separate instance whose state
     * is not shared with getInstance().
     */
    AppConfig() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily. JVM class
     * initialization makes that creation happen exactly once, even under concurrent first calls.
     */
    public static AppConfig getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    /**
     * Reads profileComplete on the singleton rather than on this; for the getInstance() object the
     * two are the same. Returns true only while the experiment flag is on and the profile is not
     * yet complete.
     */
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

    /**
     * The path ends with "orderId=", so the order id is appended raw with no encoding, and a null
     * id becomes the text "null". With an empty apiHost the result starts at the path.
     */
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

    /**
     * Uses its own fixed host instead of apiHost, so setApiHost and setBaseUrl do not affect
     * product links. pid is appended without encoding.
     */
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

    /**
     * 0 is also the value used when the preference is missing, so a fresh install counts as the
     * default home page. isAlternateHomePage checks variant 2 the same way.
     */
    public boolean isDefaultHomePage() {
        return homePageVariant == 0;
    }

    /**
     * Null or empty input leaves the previous signedUid in place, and any exception from
     * SignUtils.sign is discarded with the same result. Callers therefore cannot tell a failed
     * signing from an unchanged value. The static signSecret is read at call time, so changing the
     * secret later does not re-sign a value already stored.
     */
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

    /**
     * Follows the same rules as setSignedUid; restoreLoginState calls it with the stored auth code
     * at start-up.
     */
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

    /**
     * Reinitializes ApiClient only when the city actually changes. With currentCity "", a call
     * with "" does nothing, while a call with "A" stores it and reinitializes. A null argument is
     * stored, and because currentCity is then null, every later call reinitializes again, even
     * with the same value.
     */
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

    /**
     * Plain concatenation of getApiHost() and path, with no separator added, so the host must end
     * with a slash or the path start with one. Host "h/" and path "p" give "h/p", while "h" and
     * "p" give "hp".
     */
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

    /**
     * Needs both flags: a logged-in user whose profileComplete is still false is reported as not
     * authenticated.
     */
    public boolean isAuthenticated() {
        if (!loggedIn) {
            return false;
        }
        return profileComplete;
    }

    /**
     * True if the in-memory flag is set or the stored is_vip value equals "1"; the preference is
     * read on every call. setVipFlag(false) does not clear the stored value, so the result can
     * stay true.
     */
    public boolean isVipMember() {
        return vipMember || "1".equals(com.valnoza.ui.prefs.UserPrefs.getInstance().getString("is_vip"));
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public boolean isHomeExperimentEnabled() {
        return homeExperimentEnabled;
    }

    // ---------- 握手、实验与会话的开关（同一值的各个调用名共用一个字段） ----------

    private String encryptedUrl = "";
    private String encryptedKey = "";
    private String sessionToken = "";
    private boolean singleRentOpen = false;
    private boolean newHomepage = false;
    private String saleWeexUrl = "";
    private String disableWechatLogin = "";
    private boolean consignmentOpen = false;
    private boolean payFlag = false;
    private boolean refundFlag = false;
    private boolean shareFlag = true;
    private boolean ownLine = false;
    private int suitcaseCount = 0;
    private boolean enterprise = false;
    private boolean brandHallOnly = false;
    private boolean orderQuickEntryEnabled = false;

    public boolean isLogin() {
        return isLoggedIn();
    }

    public String getEncryptedUrl() {
        return encryptedUrl;
    }

    public void setEncryptedUrl(String url) {
        encryptedUrl = url;
    }

    /**
     * Both handshake setters write encryptedUrl through setEncryptedUrl, so whichever runs last
     * decides the value.
     */
    public void setHandShakeFlag(String s) {
        setEncryptedUrl(s);
    }

    public void setHandShakeS(String s) {
        setEncryptedUrl(s);
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public void setEncryptedKey(String key) {
        encryptedKey = key;
    }

    /**
     * Returns sessionToken, which is stored separately from jwtToken; setSessionToken is its only
     * writer in this class.
     */
    public String getToken() {
        return sessionToken;
    }

    public void setSessionToken(String token) {
        sessionToken = token;
    }

    public String getAccountId() {
        return getUid();
    }

    public void setUidValue(String uid) {
        setUid(uid);
    }

    /** The signed-in user's id under its other name: the start's initUser sets it from the stored uid, log-out sets "0". */
    public String getDeviceId() {
        return getUid();
    }

    public void setDeviceId(String deviceId) {
        setUid(deviceId);
    }

    public String getChannelName() {
        return getChannel();
    }

    public void setChannelName(String channel) {
        setChannel(channel);
    }

    public String getDownloadChannel() {
        return getChannel();
    }

    /** 所在城市的区域 id */
    public String getRegionId() {
        return getRegion();
    }

    public String getAppVersion() {
        return getRegion();
    }

    public String getHostUrl() {
        return getApiHost();
    }

    public void setBaseUrl(String host) {
        setApiHost(host);
    }

    public String buildUrl(String path) {
        return buildApiUrl(path);
    }

    public String getGownRefundUrl(String ordWid) {
        return getRefundPageUrl(ordWid);
    }

    public String getProductUrl(String pid) {
        return getProductDetailUrl(pid);
    }

    /** 单租开关（握手 openSingleRent） */
    public void setAdhocFlag(boolean open) {
        singleRentOpen = open;
    }

    public void setOpenSingleRent(boolean open) {
        singleRentOpen = open;
    }

    public void setSingleRentOpen(boolean open) {
        singleRentOpen = open;
    }

    public boolean isAdhocReady() {
        return singleRentOpen;
    }

    public boolean canSingleRent() {
        return singleRentOpen;
    }

    public boolean isSingleRentMode() {
        return singleRentOpen;
    }

    /** 新首页开关（握手 isNewHomepage） */
    public void setNewHomepage(boolean enabled) {
        newHomepage = enabled;
    }

    public void setPushFlag(boolean enabled) {
        newHomepage = enabled;
    }

    public boolean isKeyFlag() {
        return newHomepage;
    }

    public void setSaleWeexUrl(String url) {
        saleWeexUrl = url;
    }

    public void setLocationRegion(String url) {
        saleWeexUrl = url;
    }

    /**
     * True for any non-null, non-empty saleWeexUrl; the URL itself is not checked.
     */
    public boolean isWeexPurchaseEnabled() {
        return !TextUtils.isEmpty(saleWeexUrl);
    }

    public void setDisableWechatLogin(String disable) {
        disableWechatLogin = disable;
    }

    public void setPlatformType(String disable) {
        disableWechatLogin = disable;
    }

    public String getDisableWechatLogin() {
        return disableWechatLogin;
    }

    /** 寄售新流程开关（握手 openConsignment） */
    public void setConsignmentOpen(boolean open) {
        consignmentOpen = open;
    }

    public void setOpenConsignment(boolean open) {
        consignmentOpen = open;
    }

    public void setPayFlagTwo(boolean open) {
        consignmentOpen = open;
    }

    public boolean isConsignmentOpen() {
        return consignmentOpen;
    }

    /** 支付说明页实验 */
    public void setPayFlag(boolean on) {
        payFlag = on;
    }

    public void setPaymentDescPageOn(boolean on) {
        payFlag = on;
    }

    public boolean getPayFlag() {
        return payFlag;
    }

    /** 商品详情实验：true 打开 ProductDetailActivity，false 打开 NewProductDetailActivity */
    public void setRefundFlag(boolean old) {
        refundFlag = old;
    }

    public void setProductDetailExperiment(boolean old) {
        refundFlag = old;
    }

    public boolean getRefundFlag() {
        return refundFlag;
    }

    public boolean isOldProductDetail() {
        return refundFlag;
    }

    public void setShareFlag(boolean show) {
        shareFlag = show;
    }

    public boolean getShareFlag() {
        return shareFlag;
    }

    public void setOwnLine(boolean own) {
        ownLine = own;
    }

    public boolean hasOwnLine() {
        return ownLine;
    }

    public void setHomePageExperiment(int variant) {
        setHomePageVariant(variant);
    }

    /** 衣箱件数（角标） */
    public void setCurrentPage(int count) {
        suitcaseCount = count;
    }

    public int getCurrentPage() {
        return suitcaseCount;
    }

    public void setClothesCountInBox(int count) {
        suitcaseCount = count;
    }

    public void setClosetCount(int count) {
        suitcaseCount = count;
    }

    public int getSuitcaseCount() {
        return suitcaseCount;
    }

    /**
     * isMember, isVip and isVipFlag all defer to isVipMember, so each also honours the stored
     * is_vip preference.
     */
    public boolean isMember() {
        return isVipMember();
    }

    public boolean isVip() {
        return isVipMember();
    }

    public boolean isVipFlag() {
        return isVipMember();
    }

    /**
     * Changes only the in-memory flag; see isVipMember for how the stored value still counts.
     */
    public void setVipFlag(boolean vip) {
        vipMember = vip;
    }

    public boolean isEnterprise() {
        return enterprise;
    }

    public boolean isBrandHallOnly() {
        return brandHallOnly;
    }

    public boolean isOrderQuickEntryEnabled() {
        return orderQuickEntryEnabled;
    }

    /**
     * Holding the instance in a nested class delays its creation until getInstance first touches
     * it. The DefaultInfoPrefs read in the field initializers therefore happens then, not when
     * AppConfig's statics load.
     */
    private static class SingletonHolder {
        private static AppConfig instance = new AppConfig();
    }
}
