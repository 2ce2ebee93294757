package com.valnoza.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前会话的状态：登录态与用户标识（与 AppConfig 共用同一份），以及各页面共享的计数与心愿单 id。
 */
public class AppSession {

    /** 积分商城 */
    public static final String POINT_SHOP_URL = "https://m.brand.example/point/shop";
    /** 赚积分 */
    public static final String GAIN_POINT_URL = "https://m.brand.example/point/gain";
    /** 邀请好友 */
    public static final String INVITE_URL = "https://m.brand.example/invite";
    /** 常见问题 */
    public static final String QUESTION_URL = "https://m.brand.example/question";

    /** 衣箱中的件数（角标） */
    public static int suitcaseCount = 0;
    public static int boxNum = 0;
    /** 未读消息数 */
    public static int unreadCount = 0;
    public static int unreadMessageCount = 0;
    /** 已加入心愿单的商品 id */
    public static List<String> wishList = new ArrayList<>();
    public static List<String> wishItems = new ArrayList<>();
    public static List<String> wishProductIds = new ArrayList<>();
    /** 会话期间缓存的数据，退出登录时清空 */
    public static Map<String, Object> sessionData = new HashMap<>();

    private String token = "";
    private String uToken = "";
    private String sessionId = "";
    private String weixinHiddenFlag = "";
    private boolean customerServiceEnabled = true;
    private boolean singleRentEnabled = false;
    private boolean singleRentDisabled = false;

    private static final AppSession instance = new AppSession();

    private AppSession() {
    }

    public static AppSession getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return AppConfig.getInstance().isLoggedIn();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public void setLogin(boolean login) {
        AppConfig.getInstance().setLoggedIn(login);
    }

    public String getUid() {
        return AppConfig.getInstance().getUid();
    }

    public void setUid(String uid) {
        AppConfig.getInstance().setUid(uid);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUToken() {
        return uToken;
    }

    public void setUToken(String uToken) {
        this.uToken = uToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getWeixinHiddenFlag() {
        return weixinHiddenFlag;
    }

    public void setWeixinHiddenFlag(String flag) {
        this.weixinHiddenFlag = flag;
    }

    public boolean isCustomerServiceEnabled() {
        return customerServiceEnabled;
    }

    public void setCustomerServiceEnabled(boolean enabled) {
        this.customerServiceEnabled = enabled;
    }

    public boolean isSingleRentEnabled() {
        return singleRentEnabled;
    }

    public void setSingleRentEnabled(boolean enabled) {
        this.singleRentEnabled = enabled;
    }

    public boolean isSingleRentDisabled() {
        return singleRentDisabled;
    }

    public void setSingleRentDisabled(boolean disabled) {
        this.singleRentDisabled = disabled;
    }
}
