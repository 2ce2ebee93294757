/*
 * Manages one socket connection to the editor server and forwards each server event to a
 * SocketEventHandler. connect2Server builds the socket options (websocket only, no built-in
 * reconnection, a TLS context, and a query with the app key and versions), creates the socket,
 * registers one listener per event name and then connects. The connected and logging flags stop
 * duplicate connects: logging is set while an attempt is pending and cleared by the result
 * listeners, and connected is set on login success or refresh. Timeouts retry up to three times
 * through a static counter, and closeConnection clears all state and tears the socket down.
 */
package com.fentenor;

import android.content.Context;

import com.fentenor.adhocsdk.AdhocTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

public class SocketClient {
    private SocketConnection socket;

    private Context context = AdhocTracker.sAdhocContext;
    /**
     * True from the start of a connect attempt until a success, failure, error, timeout or
     * disconnect listener clears it; connect2Server returns early while it is set.
     */
    boolean logging = false;
    /**
     * 是否登陆成功
     */
    volatile boolean connected;
    SocketEventHandler callback;
    /**
     * Static, so every instance shares one retry count; resetState puts it back to zero.
     */
    private static int reconnectCount = 0;

    private EventRegistry.Listener loginSuccessListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "login success");
            // Marks the session as logged in, so later connect2Server calls return without
            // creating a socket.
            connected = true;
            logging = false;

            callback.onLoginSuccess(args);
        }
    };


    private EventRegistry.Listener reconnectListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "login success");
            // Unlike login success, this leaves connected false, so a later connect2Server call
            // can still open a new socket.
            connected = false;
            logging = false;

            callback.onReconnectSuccess(args);
        }
    };

    private EventRegistry.Listener addNewVersionListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "call -------- addNewVersion");
            callback.onAddNewVersion(args);
        }
    };

    private EventRegistry.Listener loginFailListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "login failed");
            // Clears both flags and the retry counter before notifying, so the next connect starts
            // fresh with three retries.
            resetState();

            callback.onLoginFailed(args);
        }
    };

    private EventRegistry.Listener pictureOkListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "picture_ok");
            callback.onPictureOk(args);
        }
    };

    private EventRegistry.Listener pictureResetListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "picture reset");
            callback.onPictureReset(args);
        }
    };

    private EventRegistry.Listener propsListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "props");
            // The first argument is URL-decoded before the handler sees it; switch_version and
            // del_changes get the same treatment.
            callback.onProps(decodeArgs(args));
        }
    };

    private EventRegistry.Listener refreshListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "refresh");
            // A refresh also counts as a live session and blocks further connects.
            connected = true;
            callback.onRefresh(args);
        }
    };

    /**
     * 网络异常  original network fail
     */
    private EventRegistry.Listener connectErrorListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            logging = false;

            AdhocLog.debug("NetWork", "EVENT_CONNECT_ERROR");
            callback.onConnectError(args);
        }
    };

    /**
     * 切换版本 switch_version
     */
    private EventRegistry.Listener switchVersionListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "switch_version");
            callback.onSwitchVersion(decodeArgs(args));
        }
    };

    /**
     * 链接超时
     */
    private EventRegistry.Listener connectTimeoutListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "EVENT_CONNECT_TIMEOUT");
            logging = false;
            // logging is cleared first; otherwise the connect2Server call inside retryConnect
            // would see a pending attempt and return.
            retryConnect();

            callback.onConnectTimeout(args);
        }
    };

    private EventRegistry.Listener disconnectListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "EVENT_DISCONNECT");
            AdhocLog.error("NetWork", "receive server disconnect webserver!");
            connected = false;
            logging = false;

            callback.onDisconnect(args);
        }
    };

    private EventRegistry.Listener errorListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.error("NetWork", "EVENT_ERROR");

            callback.onError(args);
        }
    };

    /**
     * 删除修改 del_change
     */
    private EventRegistry.Listener delChangeListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "del_change");
            AdhocLog.error("NetWork", "receive server delete webserver!");
            callback.onDelChange(decodeArgs(args));
        }
    };

    private EventRegistry.Listener webDisconnectListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "web_disconnet");
            callback.onWebDisconnect(args);
        }
    };

    private EventRegistry.Listener kickListener = new EventRegistry.Listener() {
        @Override
        public void onEvent(Object... args) {
            AdhocLog.debug("NetWork", "kick");
            callback.onKick(args);
        }
    };

    public SocketClient(SocketEventHandler callback) {
        this.callback = callback;
    }


    private boolean hasArgs(Object... args) {
        // Null and empty arrays both count as having no arguments.
        return args != null && args.length != 0;
    }

    private void registerListenersAndConnect(boolean reconnect) {
        AdhocLog.debug("NetWork", "connect");
        JSONObject extraProperties = new JSONObject();
        try {
            extraProperties.put("appkey", AdhocTracker.APPKEY);
            extraProperties.put("client_id", ClientIdStore.getInstance(context).getClientId());
            extraProperties.put("device_name", DeviceInfo.getDeviceName());
            extraProperties.put("app_ver_code", ActivityChecker.getAppVersionCode(context));
            extraProperties.put("sdk_version", "5.0.0");
        } catch (JSONException exception) {
            AdhocLog.info(exception);
        }

        socket.on("props", propsListener);
        socket.on("refresh", refreshListener);
        socket.on("login_fail", loginFailListener);
        // A client login failure closes the connection directly instead of going to the handler.
        socket.on("client_login_fail", new EventRegistry.Listener() {

            @Override
            public void onEvent(Object... args) {
                Log.e("NetWork", "call: client_login_fail");
                closeConnection();
            }
        });
        socket.on("client_disconnect", webDisconnectListener);
        socket.on("login-success", loginSuccessListener);
        socket.on("picture_ok", pictureOkListener);
        socket.on("picture_reset", pictureResetListener);
        socket.on("connect_error", connectErrorListener);
        socket.on("switch_version", switchVersionListener);
        socket.on("connect_timeout", connectTimeoutListener);
        socket.on("disconnect", disconnectListener);
        socket.on("error", errorListener);
        socket.on("del_changes", delChangeListener);
        socket.on("web-disconnet", webDisconnectListener);
        socket.on("add_new_version", addNewVersionListener);
        socket.on("kick", kickListener);
        // The reconnect event is emitted before connect(), with the current time in milliseconds
        // as its payload.
        if (reconnect) {
            socket.emit("client_reconnect", System.currentTimeMillis());
        }

        AdhocLog.info("NetWork", "send app_key success:" + AdhocTracker.APPKEY);
        socket.connect();
    }

    private Object[] decodeArgs(Object... args) {
        if (hasArgs(args)) {
            try {
                // Only element 0 is decoded, in place in the caller's array; if the charset is
                // rejected, the original value stays.
                args[0] = URLDecoder.decode(args[0].toString(), "utf-8");
            } catch (UnsupportedEncodingException exception) {
                AdhocLog.info(exception);
            }
        }
        return args;
    }

    final void resetState() {
        connected = false;
        logging = false;
        reconnectCount = 0;
    }

    final void retryConnect() {
        // Example: the first three timeouts raise the count to 1, 2 and 3 and each reconnects; the
        // fourth only logs, until resetState sets the count back to 0.
        if (reconnectCount < 3) {
            reconnectCount++;
            AdhocLog.error("NetWork", "sdk 开始第" + reconnectCount + "次重连");
            connect();
        } else {
            AdhocLog.error("NetWork", "Reconnect webserver fail");
        }
}

    public void connect() {
        // Always passes true, so every connect, retries included, emits client_reconnect.
        connect2Server(true);
    }

    public void emit(String event, String message) {
        if (socket != null) {
            socket.emit(event, message);
        }
    }

    /**
     * Synchronized so two threads calling here cannot both pass the connected and logging checks
     * and create two sockets.
     */
    public synchronized void connect2Server(boolean reconnect) {
        AdhocLog.debug("NetWork", "connect2Sever status logining ,mlogin "+logging+" "+connected);
        AdhocLog.debug("NetWork", "mLogin "+connected);
        if (connected) {
            AdhocLog.info("NetWork", "已经连接server");
        } else if (logging) {
            AdhocLog.debug("NetWork", "正在尝试连接server,重复连接，返回");
        } else {
            // Set before connecting, so a listener that clears it on the socket thread is not
            // overwritten afterwards. Cleared again if socket creation throws.
            logging = true;
            try {
                SocketFactory.Options options = new SocketFactory.Options();
                // Library reconnection is off, so the only retries come from retryConnect.
                options.reconnection = false;
                options.multiplex = false;
                options.transports = new String[]{"websocket"};
                String query = String.format("appkey=%s&device=%s&sdk_version=%s", AdhocTracker.APPKEY, "mobile", AdhocTracker.getCurrentVersion());
                AdhocLog.debug("NetWork", "connect2Sever -------- query = " + query);
                options.query = query;
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers, trust managers and random source make the TLS context use the
                // platform defaults.
                sslContext.init(null, null, null);
                options.sslContext = sslContext;
                options.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                String server = "https://socket.analytics.example/";
                socket = SocketFactory.create(server, options);
                AdhocLog.debug("NetWork", "connect2Sever -------- server = " + server);
                registerListenersAndConnect(reconnect);
            } catch (Throwable e) {
                AdhocLog.error(e);
                // Clears the pending flag so a later call can try again.
                logging = false;
            }
        }
    }

    /**
     * 看是否连接到websocket
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 关闭网络连接
     */
    public void closeConnection() {
        AdhocLog.debug("NetWork", "closeConnection");
        // The flags are cleared before teardown, so they are reset even if a close call throws.
        resetState();
        try {
            if (null != socket) {
                socket.removeAllListeners();
                socket.disconnect();
                socket.close();
                // With socket null, emit does nothing until the next connect2Server creates a new
                // one.
                socket = null;
            }
        } catch (Throwable t) {
            AdhocLog.error(t);
        }
    }
}
