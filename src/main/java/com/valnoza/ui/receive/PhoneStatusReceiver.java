/*
 * For every broadcast it receives, whatever the action, it reports the network state. When the
 * network is available, it also restarts the TCP client connection.
 */
package com.valnoza.ui.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnoza.core.YiApplication;
import com.valnoza.tcpclient.TcpClient;
import com.valnoza.utils.network.NetworkMonitor;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

public class PhoneStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The report runs before the availability check, so it happens even when the network is
        // down.
        NetworkMonitor.reportNetworkState();
        //通话状态变化后，网络可用时重启tcp连接
        LogUtils.log("TcpClientService--->PhoneStatusReceiver");
        if (CommonUtils.isNetworkAvailable(YiApplication.getInstance())) {
            LogUtils.log("TcpClientService--->isNetworkAvailable");
            // 检查网络 重连机制
            TcpClient.getInstance().reStartTcp();
        }
    }
}
