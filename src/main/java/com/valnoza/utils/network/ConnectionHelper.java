package com.valnoza.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 描述：当前连接的类型判断（NetworkUtils 用）
 */
class ConnectionHelper {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return (info != null && info.isConnected()) ? info : null;
    }

    /** 当前连接的 ConnectivityManager 类型，无连接为 -1 */
    static int getActiveNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info == null ? -1 : info.getType();
    }

    private static int mobileSubtype(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) return -1;
        return info.getSubtype();
    }

    static boolean is2G(Context context) {
        switch (mobileSubtype(context)) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }

    static boolean is3G(Context context) {
        switch (mobileSubtype(context)) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            default:
                return false;
        }
    }

    static boolean is4G(Context context) {
        return mobileSubtype(context) == TelephonyManager.NETWORK_TYPE_LTE;
    }

    static boolean isWifiType(int type) {
        return type == ConnectivityManager.TYPE_WIFI;
    }

    /** 其余移动连接按 wap 计 */
    static boolean isWapType(int type) {
        return type == ConnectivityManager.TYPE_MOBILE;
    }
}
