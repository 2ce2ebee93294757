/*
 * Declares the callbacks SocketClient invokes, one per server event, each receiving that event's
 * arguments; for props, switch version and delete change, the first argument arrives already
 * URL-decoded.
 */
package com.fentenor;

/**
 * This class entails kinds of events from Editor Server to SDK.
 */
public interface SocketEventHandler {
    void onLoginSuccess(Object... args);

    void onReconnectSuccess(Object... args);

    void onLoginFailed(Object... args);

    void onProps(Object... args);

    void onRefresh(Object... args);

    void onPictureOk(Object... args);

    void onPictureReset(Object... args);

    void onConnectError(Object... args);

    void onSwitchVersion(Object... args);

    void onConnectTimeout(Object... args);

    void onDisconnect(Object... args);

    void onError(Object... args);

    void onDelChange(Object... args);

    void onWebDisconnect(Object... args);

    void onKick(Object... args);

    void onAddNewVersion(Object... args);
}
