/*
 * Holds the single NetworkMonitor instance that getInstance returns, created when this class
 * initializes.
 */
package com.valnoza.utils.network;

class NetworkMonitorHolder {
    public static NetworkMonitor instance = new NetworkMonitor();
}
