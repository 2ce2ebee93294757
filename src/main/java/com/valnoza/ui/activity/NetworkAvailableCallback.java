/*
 * Connectivity callback that, each time a network becomes available, runs the base implementation
 * and then reports the current network state through NetworkMonitor.
 */
package com.valnoza.ui.activity;

import android.net.ConnectivityManager;
import android.net.Network;

import com.valnoza.utils.network.NetworkMonitor;

class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
    final NewWelcomeActivity activity;

    NetworkAvailableCallback(NewWelcomeActivity newWelcomeActivity) {
        this.activity = newWelcomeActivity;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkMonitor.reportNetworkState();
    }
}
