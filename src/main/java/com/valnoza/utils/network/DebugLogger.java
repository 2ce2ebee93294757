package com.valnoza.utils.network;

/**
 * 上报网络状态：NetworkMonitor.reportNetworkState 的另一个名字（启动页在网络可用后调用）
 */
public class DebugLogger {

    public static void init() {
        NetworkMonitor.reportNetworkState();
    }

    public static void start() {
        NetworkMonitor.reportNetworkState();
    }
}
