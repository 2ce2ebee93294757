/*
 * Signs the user out by resetting login state across the app, then optionally navigates from the
 * top activity to the login or main screen. performLogout does the clearing; the two entry points
 * only run it when a top activity exists, is not finishing, and AppConfig reports a logged-in
 * user, so calls after the first do nothing. performLogout has no such guard and can be called on
 * its own.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.qiyukf.unicorn.api.Unicorn;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.base.ActivityStackManager;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.TampOnePrefs;

public class LogoutUtils {
    /**
     * 退出登录并打开登录页
     */
    public static void logoutAndOpenLogin() {
        Activity activity = ActivityStackManager.getTopActivity();
        // Because performLogout sets loggedIn to false, this check makes a second call return
        // early instead of clearing and navigating again.
        if (activity == null || activity.isFinishing() || !AppConfig.getInstance().isLoggedIn()) {
            return;
        }
        performLogout();
        NavigationUtils.openLoginWithUrl(activity, null);
    }

    /**
     * 退出登录并打开主界面
     */
    public static void logoutAndOpenHome() {
        Activity activity = ActivityStackManager.getTopActivity();
        if (activity == null || activity.isFinishing() || !AppConfig.getInstance().isLoggedIn()) {
            return;
        }
        performLogout();
        NavigationUtils.openMain(activity, 1);
    }

    /**
     * 执行退出登录操作，清理本地数据
     */
    public static void performLogout() {
        // From Android O implicit broadcasts do not reach manifest-declared receivers, so the
        // target component is set explicitly; FLAG_INCLUDE_STOPPED_PACKAGES lets it reach a
        // stopped package.
        Intent intent = new Intent("com.valnoza.android.intent.NOTIFICATION");
        intent.putExtra("changeType", 2);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName(YiApplication.getInstance(), "com.valnoza.ui.receive.WebViewReceiver"));
        }
        YiApplication.getInstance().sendBroadcast(intent);
        AppConfig.getInstance().setVipFlag(false);
        AppConfig.getInstance().setLoggedIn(false);
        SensorsDataAPI.sharedInstance().logout();
        CookieUtils.clearCookies(YiApplication.getInstance());
        UserPrefs.getInstance().clear();
        TampOnePrefs.getInstance().clearAll();
        // Both the stored tag and id strings and the static in-memory lists below are reset,
        // keeping each pair in step.
        AppConfig.getInstance().setDislikeTags("");
        AppConfig.getInstance().setDefectIds("");
        AppConfig.getInstance().setEncryptedKey("");
        AppConfig.getInstance().setSessionToken("");
        // The device id is reset to "0", not to an empty string.
        AppConfig.getInstance().setDeviceId("0");
        AppConfig.getInstance().setCurrentPage(0);
        AppConfig.dislikeTagList.clear();
        DefaultInfoPrefs.getInstance().remove("selectSingleRent");
        AppConfig.defectIdList.clear();
        // Listeners are notified only after local state is cleared, so handlers already see a
        // logged-out AppConfig.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginQuitEvent(false));
        Unicorn.logout();
    }
}
