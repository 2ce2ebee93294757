/*
 * Keeps one shared TCP connection for live-room messages, built lazily around a NettyTcpClient
 * once a host map is known. Callers first pass "host:port" strings to setServerList and then call
 * startTcp; reStartTcp and reLogin reuse the same client or fall back to startTcp. Incoming String
 * messages are handed to the registered listeners, while heartbeat replies are dropped. The
 * listener list and the client are shared by every caller of getInstance.
 */
package com.valnoza.tcpclient;

import android.text.TextUtils;

import com.valnoza.core.AppConfig;
import com.valnoza.tcpclient.listener.NettyClientListener;
import com.valnoza.tcpclient.listener.OnMessageResponseListener;
import com.valnoza.tcpclient.netty.protocol.HeartbeatMessage;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TcpClient {
    /**
     * Only setOnMessageResponseListener adds to this list, and it clears the list first, so it
     * holds at most one listener; reStartTcp also empties it before a restart.
     */
    private List<OnMessageResponseListener> listeners = new ArrayList<>();
    private NettyTcpClient tcpClient = null;
    /**
     * Host-to-port map, read only when startTcp first builds the client; it stays null until
     * setServerList accepts a list.
     */
    private HashMap<String, Integer> hostHashMap = null;

    public static String HOST;

    public static int TCP_PORT;

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, relying on
     * the JVM's thread-safe class initialisation instead of a lock.
     */
    private static class TcpClientHolder {
        private static TcpClient INSTANCE = new TcpClient();
    }

    private TcpClient() {
    }

    public static TcpClient getInstance() {
        return TcpClientHolder.INSTANCE;
    }

    public static void setHOST(String HOST) {
        TcpClient.HOST = HOST;
    }

    private void setHostHashMap(HashMap<String, Integer> hostHashMap) {
        this.hostHashMap = hostHashMap;
    }

    public static void setTcpPort(int port) {
        TCP_PORT = port;
    }

    public void clearListeners() {
        listeners.clear();
    }

    public boolean getConnectStatus() {
        // False until startTcp has built a client, so callers need no null check.
        return tcpClient != null && tcpClient.getConnectStatus();
    }

    public NettyTcpClient getNettyTcpClientInstance() {
        return tcpClient;
    }

    /**
     * [用来手动重连]
     */
    public void reLogin() {
        // A dead or never-built connection is restarted; a live one only resends the login message
        // through MessageSendManager.
        if (!getConnectStatus()) {
            reStartTcp();
        } else {
            LogUtils.d("TcpClientService--->重新登录");
            MessageSendManager.getInstance().sendLoginMsgToServer();
        }
    }

    public boolean reStartTcp() {
        // Returns true whenever a client exists, even if it was already connected and nothing was
        // done.
        if (tcpClient != null) {
            if (!tcpClient.getConnectStatus()) {
                // The listener is dropped before the restart, so the caller must set one again to
                // keep receiving messages.
                listeners.clear();
                tcpClient.tryRestart();
            }
            return true;
        } else {
            // With no client yet, one is built with index 0.
            return startTcp(0);
        }
    }

    /**
     * [移除监听]
     */
    public void removeListener(OnMessageResponseListener listener) {
        listeners.remove(listener);
    }

    /**
     * [设置消息回调监听]
     */
    public void setOnMessageResponseListener(OnMessageResponseListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    /**
     * [设置服务器列表]
     */
    public void setServerList(List<String> list) {
        if(CommonUtils.isNotEmpty(list)){
            HashMap<String, Integer> map = new HashMap<>();
            for (String str : list) {
                if(TextUtils.isEmpty(str) || !str.contains(":")){
                    continue;
                }
                String[] split = str.split(":");
                map.put(split[0], Integer.parseInt(split[1]));
                LogUtils.i("TcpClientService--->地址:" + split[0] + ":" + split[1]);
            }
            setHostHashMap(map);
        }
    }

    /**
     * [启动Tcp服务]
     */
    public boolean startTcp(int uid) {
        // The heartbeat interval defaults to 300 and is replaced by the K_LIVEROOM_BEAT config
        // value when that value parses; "120" gives 120, while "abc" is logged and leaves 300.
        int i = 300;
        String data = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_LIVEROOM_BEAT");
        if (!TextUtils.isEmpty(data)) {
            try {
                i = Integer.parseInt(data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("TcpClientService--->HeartBeatInterval--->i:" + i);
        // Double-checked creation: the outer test skips the lock once a client exists, and the
        // inner test stops two threads that both passed it from building two clients. Without a
        // host map nothing is built and the method returns false.
        if (tcpClient == null && hostHashMap != null) {
            synchronized (TcpClient.class) {
                if (tcpClient == null) {
                    // Reconnects up to 5 times at an interval of 5 and accepts packets up to
                    // 1024*1024*8 = 8,388,608 bytes; uid is passed in as the client index.
                    tcpClient = new NettyTcpClient.Builder()
                            .setHostHashMap(hostHashMap)
                            .setMaxReconnectTimes(5)
                            .setReconnectIntervalTime(5L)
                            .setSendheartBeat(true)//设置自动发送心跳包
                            .setHeartBeatInterval(i)//设置心跳间隔时间
                            .setIndex(uid)
                            .setMaxPacketLong(1024 * 1024 * 8)
                            .build();
                    LogUtils.d("TcpClientService--->tcpClient 创建" + tcpClient.toString());
                    tcpClient.setListener(new NettyClientListener() {
                        @Override
                        public void onClientStatusConnectChanged(int statusCode, int index) {
                        }

                        @Override
                        public void onMessageResponseClient(Object msg, int index) {
                            // Heartbeat replies stop here; only String messages reach the
                            // listeners, and any other object is ignored.
                            if (msg instanceof HeartbeatMessage) {
                                //收到心跳，不分发
                            } else if (msg instanceof String && listeners.size() > 0) {
                                for (OnMessageResponseListener listener : listeners) {
                                    listener.onMessageResponseClient((String) msg);
                                }
                            }
                        }
                    });
                }
                // connect runs inside the lock, including when another thread built the client
                // first.
                tcpClient.connect();//连接服务器
            }
        } else if(tcpClient != null){
            LogUtils.d("TcpClientService--->tcpClient已启动");
            // An existing client skips the build step and only reconnects.
            tcpClient.connectServer();
        } else {
            LogUtils.d("TcpClientService--->没有地址  tcpClient未启动");
        }
        // Reports whether a client exists, not whether it is connected.
        return tcpClient != null;
    }

}
