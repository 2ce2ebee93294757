/*
 * Writes app cookies into the shared WebView CookieManager so pages opened in a WebView receive
 * the user's id, JWT token, app version and device id. syncCookies targets two fixed shop domains
 * and takes its values from AppConfig. syncCookiesForDomain, and syncCookiesForUrl which forwards
 * to it, target one caller-given domain or URL once isKnownHost accepts its host. Each sync writes
 * the three login cookies only when AppConfig reports a logged-in user, then the version and
 * device id, and then persists the store. clearCookies removes session and persistent cookies from
 * the same manager.
 */
package com.valnoza.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.prefs.UserPrefs;

public class CookieUtils {

    /**
     * Each cookie is built as "name=value;path=/" and set once for each of the two domains, so a
     * logged-in call makes ten setCookie calls and a logged-out call makes four.
     */
    public static void syncCookies(Context context) {
        try {
            // createInstance must run before the CookieSyncManager.getInstance().sync() call used
            // on older devices below, because getInstance throws IllegalStateException when no
            // instance was created.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (AppConfig.getInstance().isLoggedIn()) {
                StringBuffer cookBuf =   new StringBuffer();
                // String.format renders a null uid as the text null: a uid of 42 yields
                // "client_key=42;path=/", and a missing one yields "client_key=null;path=/".
                cookBuf.append(String.format("client_key=%s", AppConfig.getInstance().getUid()));
                cookBuf.append(";path=/");
                cookieManager.setCookie(".shop-one.example", cookBuf.toString());
                cookieManager.setCookie(".shop-two.example", cookBuf.toString());
                // The same token is written under two names, t_authorization and w_authorization,
                // each in a fresh buffer so the earlier cookie text is not carried over.
                String jwtToken = AppConfig.getInstance().getJwtToken();
                cookBuf =   new StringBuffer();
                cookBuf.append(String.format("t_authorization=%s", jwtToken));
                cookBuf.append(";path=/");
                cookieManager.setCookie(".shop-one.example", cookBuf.toString());
                cookieManager.setCookie(".shop-two.example", cookBuf.toString());

                cookBuf =   new StringBuffer();
                cookBuf.append(String.format("w_authorization=%s", jwtToken));
                cookBuf.append(";path=/");
                cookieManager.setCookie(".shop-one.example", cookBuf.toString());
                cookieManager.setCookie(".shop-two.example", cookBuf.toString());
            }
            // Version and device id are written whether or not the user is logged in.
            StringBuffer cookBuf =   new StringBuffer();
            cookBuf.append(String.format("app_version=%s", CommonUtils.getVersionName(YiApplication.getInstance())));
            cookBuf.append(";path=/");
            cookieManager.setCookie(".shop-one.example", cookBuf.toString());
            cookieManager.setCookie(".shop-two.example", cookBuf.toString());
            cookBuf =   new StringBuffer();
            cookBuf.append(String.format("app_deviceId=%s", CommonUtils.getDeviceId()));
            cookBuf.append(";path=/");
            cookieManager.setCookie(".shop-one.example", cookBuf.toString());
            cookieManager.setCookie(".shop-two.example", cookBuf.toString());
            // Only SDK levels 22 and up use flush; API 21 itself and below use
            // CookieSyncManager.sync, which needs the instance created above.
            if (Build.VERSION.SDK_INT > 21){
                CookieManager.getInstance().flush();
            }else {
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless domain's host is one of the two hosts or under them. Ids are read from
     * UserPrefs, not AppConfig. client_key, both token cookies, version and device id go to the
     * given domain.
     */
    public static void syncCookiesForDomain(Context context, String domain) {
        try {
            // domain may be a bare host or a full URL because isKnownHost accepts both, and the
            // same string is then passed unchanged as the setCookie target.
            if (!TextUtils.isEmpty(domain) && isKnownHost(domain)) {
                CookieSyncManager.createInstance(context);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // The login check still goes through AppConfig, even though the cookie values come
                // from elsewhere.
                if (AppConfig.getInstance().isLoggedIn()) {
                    StringBuffer cookBuf =   new StringBuffer();
                    cookBuf.append(String.format("client_key=%s", UserPrefs.getInstance().getString("uid")));
                    cookBuf.append(";path=/");
                    cookieManager.setCookie(domain,cookBuf.toString());
                    String jwtToken = UserPrefs.getInstance().getString("jwtToken");
                    cookBuf =   new StringBuffer();
                    cookBuf.append(String.format("t_authorization=%s", jwtToken));
                    cookBuf.append(";path=/");
                    cookieManager.setCookie(domain, cookBuf.toString());
                    cookBuf =   new StringBuffer();
                    cookBuf.append(String.format("w_authorization=%s", jwtToken));
                    cookBuf.append(";path=/");
                    cookieManager.setCookie(domain, cookBuf.toString());
                }
                StringBuffer cookBuf =   new StringBuffer();
                cookBuf.append(String.format("app_version=%s", CommonUtils.getVersionName(YiApplication.getInstance())));
                cookBuf.append(";path=/");
                cookieManager.setCookie(domain,  cookBuf.toString());
                cookBuf =   new StringBuffer();
                cookBuf.append(String.format("app_deviceId=%s", CommonUtils.getDeviceId()));
                cookBuf.append(";path=/");
                cookieManager.setCookie(domain,  cookBuf.toString());
                if (Build.VERSION.SDK_INT > 21){
                    CookieManager.getInstance().flush();
                }else {
                    CookieSyncManager.getInstance().sync();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * removeSessionCookie and removeAllCookie run in that order, no flush or sync follows, and an
     * exception is only printed.
     */
    public static void clearCookies(Context context) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static boolean isKnownHost(String domain) {
        String host = Uri.parse(domain).getHost();
        if (host == null) {
            host = Uri.parse("http://" + domain).getHost();
        }
        return host != null && (host.equals("shop-one.example") || host.endsWith(".shop-one.example")
                || host.equals("shop-two.example") || host.endsWith(".shop-two.example"));
    }

    /** 按页面地址同步 cookie，同 syncCookiesForDomain */
    public static void syncCookiesForUrl(Context context, String url) {
        // A full page URL passes through the same host check, and the URL itself becomes the
        // cookie target.
        syncCookiesForDomain(context, url);
    }

}
