package com.valnoza.utils.network;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 描述：NetworkUtils 网络工具
 * <br/>
 */

public class NetworkUtils {

    /**
     * 获取当前的网络状态 。参考：<blockquote>
     * 无网络	-1<br/>
     * context为空	0<br/>
     * wifi	1<br/>
     * wap	2<br/>
     * 2G	3<br/>
     * 3G	4<br/>
     * 4G	5<br/>
     * unknown	6</blockquote>
     *
     * @param context 上下文
     * @return int 网络类型
     */
    public static int getNetworkType(Context context) {
        // -1 is kept when there is no active network or when any check throws. A null context
        // returns 0 before any lookup.
        int netType = -1;
        if (context == null) {
            return 0;
        }
        try {
            int nType = ConnectionHelper.getActiveNetworkType(context);

            // The cellular checks run before the Wi-Fi and WAP checks. So when is2G, is3G or is4G
            // returns true, that code wins over the connection type. Anything unmatched becomes 6.
            if (nType != -1) {
                if (ConnectionHelper.is2G(context)) {
                    netType = 3;
                } else if (ConnectionHelper.is3G(context)) {
                    netType = 4;
                } else if (ConnectionHelper.is4G(context)) {
                    netType = 5;
                } else if (ConnectionHelper.isWifiType(nType)) {
                    netType = 1;
                } else if (ConnectionHelper.isWapType(nType)) {
                    netType = 2;
                } else {
                    netType = 6;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * 判断当前网络是否为Wifi类型
     *
     * @param networkType 网络类型
     * @return boolean 网络类型判断结果
     */
    public static boolean isWifi(int networkType) {
        return (1 == networkType);
    }

    /** 视频自动播放只在 Wifi 下 */
    public static boolean isAutoPlayAllowed(int networkType) {
        return isWifi(networkType);
    }

    /**
     * 获取WifiInfo对象。
     *
     * @param context 上下文对象
     * @return WifiInfo对象。
     */
    public static WifiInfo getWifiInfo(Context context) {
        WifiInfo wifiInfo = null;
        // A null context throws inside the try and ends in a null return, as does a missing
        // WifiManager.
        try {
            WifiManager wifiMan = (WifiManager) context.getSystemService(
                    Context.WIFI_SERVICE);
            if (wifiMan == null)
                return null;
            wifiInfo = wifiMan.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wifiInfo;
    }

    /**
     * 通过网络类型编码来获取具体网络类型字符串
     *
     * @param netType 根据不同的网络类型返回字符串<br/>
     *                wifi	1<br/>
     *                wap	2<br/>
     *                2G	3<br/>
     *                3G	4<br/>
     *                4G	5<br/>
     *                unknown	6<br/>
     *                non 其他网络类型
     * @return String 网络类型
     */
    public static String getNetworkTypeName(int netType) {
        // Codes outside 1 to 6, including -1 (no network) and 0 (null context), map to "non".
        switch (netType) {
            case 1:
                return "wifi";
            case 2:
                return "wap";
            case 3:
                return "2G";
            case 4:
                return "3G";
            case 5:
                return "4G";
            case 6:
                return "unknown";
            default:
                return "non";
        }
    }


}
