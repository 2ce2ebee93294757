/*
 * Reports the device's network state to ProductApi only when it differs from the last reported
 * state. reportNetworkState reads the connection type and, on wifi only, the SSID, then hands both
 * to the shared instance. That instance remembers the last reported pair in its two fields.
 */
package com.valnoza.utils.network;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ProductApi;
import com.valnoza.utils.CommonUtils;

public class NetworkMonitor {

    NetworkMonitor(){}

    //单例模式
    public static NetworkMonitor getInstance(){
        return NetworkMonitorHolder.instance;
    }

    private String ssid;
    private String networkType;

    /**
     * 网络状态发生变化时才上报
     */
    public void updateNetworkState(String ssid, String networkType) {
        // Reporting is skipped only in two cases. One is a non-empty SSID and type that equal the
        // stored pair. The other is an empty SSID and a non-empty type matching the stored type
        // while the stored SSID is also empty. E.g. "4G" with a null SSID twice reports once, and
        // an empty type always reports.
        if (!(!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(networkType)
                && ssid.equals(this.ssid) && networkType.equals(this.networkType))
                && !(TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(networkType)
                && TextUtils.isEmpty(this.ssid) && networkType.equals(this.networkType))) {
            this.ssid = ssid;
            this.networkType = networkType;
            ProductApi.getInstance().uploadNetworkInfo(ssid,networkType);
        }
    }

    /**
     * 上报网络状态
     */
    public static void reportNetworkState() {
        // Runs only while a connection exists. Any exception is caught and dropped, so nothing is
        // reported that time.
        try {
            Application application = YiApplication.getInstance();
            if (CommonUtils.isNetworkConnected(application)) {
                int networkType = NetworkUtils.getNetworkType(application);
                String networkTypeName = NetworkUtils.getNetworkTypeName(networkType);
                // Stays null for non-wifi types, which the empty-SSID rule in updateNetworkState
                // relies on.
                String ssid = null;
                if (NetworkUtils.isWifi(networkType)) {
                    WifiInfo wifiInfo = NetworkUtils.getWifiInfo(application);
                    if (wifiInfo != null) {
                        ssid = wifiInfo.getSSID();
                    }
                }
                NetworkMonitor.getInstance().updateNetworkState(ssid,networkTypeName);
            }
        } catch (Exception e){

        }
    }

}
