/*
 * Ends the user's login session. clearLoginState broadcasts a change notice, resets login flags
 * and stored values in AppConfig, wipes user and other preferences and cookies, logs out of the
 * SensorsData and Unicorn SDKs, posts a FlagHolder event and asks TcpClient to reLogin.
 * logoutAndRedirect and logoutWithNotice run it only when a live top activity exists and the user
 * is marked logged in, then open the login page or the main tab. The remaining methods are
 * aliases; logout and clearLogin clear state unconditionally.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.qiyukf.unicorn.api.Unicorn;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.base.ActivityStack;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.tcpclient.TcpClient;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.TampOnePrefs;
import com.valnoza.ui.prefs.UserPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * Session管理
 */
public class SessionUtils {

    /**
     * 登出并且重定向登录页面
     */
    public static void logoutAndRedirect() {
        Activity activity = ActivityStack.getTopActivity();
        // With no top activity, a finishing one, or a user already marked logged out, nothing is
        // cleared and no screen opens.
        if (activity != null && !activity.isFinishing() && AppConfig.getInstance().isLoggedIn()) {
            clearLoginState();
            ActivityNavigator.openLoginWithUrl(activity, null);
        }
    }

    /**
     * 登出并通知
     */
    public static void logoutWithNotice() {
        Activity activity = ActivityStack.getTopActivity();
        if (activity != null && !activity.isFinishing() && AppConfig.getInstance().isLoggedIn()) {
            clearLoginState();
            ToastUtils.showSlotToast("您已下线,请重新登录!");
            ActivityNavigator.openMainTab(activity,1);
        }
    }

    /**
     * 清空用户登录信息
     */
    public static void clearLoginState() {
        Intent intent = new Intent("com.valnoza.android.intent.NOTIFICATION");
        intent.putExtra("changeType", 2);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // From API 26 implicit broadcasts no longer reach manifest-declared receivers, so the
        // receiver is named explicitly.
        if (Build.VERSION.SDK_INT >= 26)
            intent.setComponent(new ComponentName(YiApplication.getInstance(), "com.valnoza.ui.receive.WebViewReceiver"));
        YiApplication.getInstance().sendBroadcast(intent);
        AppConfig.getInstance().setProfileComplete(false);
        AppConfig.getInstance().setLoggedIn(false);
        SensorsDataAPI.sharedInstance().logout();
        CookieUtils.clearCookies(YiApplication.getInstance());
        UserPrefs.getInstance().clearAll();
        // 清空其他配置
        TampOnePrefs.getInstance().clearAll();
        AppConfig.getInstance().setDislikeTags("");
        AppConfig.getInstance().setDefectIds("");
        AppConfig.getInstance().setSignedAuthCode("");
        AppConfig.getInstance().setJwtToken("");
        AppConfig.getInstance().setUid("0");
        AppConfig.getInstance().setBadgeCount(0);
        // searchHistory and tagList are static collections cleared in place, so any holder of
        // those references sees them empty.
        AppConfig.searchHistory.clear();
        DefaultInfoPrefs.getInstance().remove2("selectSingleRent");
        AppConfig.tagList.clear();
        EventBus.getDefault().post(new FlagHolder(false));
        //重新登录
        TcpClient.getInstance().reLogin();
        Unicorn.logout();
    }

    // ---------- 调用方使用的其他名字 ----------

    /** 账号在别处登录（10002）：登出并提示 */
    public static void clearSession() {
        logoutWithNotice();
    }

    /** 未登录（10001）：登出并去登录 */
    public static void gotoLogin() {
        logoutAndRedirect();
    }

    /** 用户退出登录 */
    public static void logout() {
        // Unlike the redirecting methods this clears state even when no activity is open or the
        // user is already logged out.
        clearLoginState();
    }

    public static void clearLogin() {
        clearLoginState();
    }

}
