/*
 * ConnectivityManager network callback that calls NetworkMonitor.reportNetworkState each time a
 * network becomes available.
 */
package com.valnoza.ui.activity;

import android.net.ConnectivityManager;
import android.net.Network;

import com.valnoza.utils.network.NetworkMonitor;

class WelcomeNetworkCallback extends ConnectivityManager.NetworkCallback {

    private final WelcomeActivity activity;

    WelcomeNetworkCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkMonitor.reportNetworkState();
    }

}
