package com.valnoza.widget.jsbridge;

/**
 * Carries an answer back across the bridge. Callers use either name; an implementation overrides one of them
 * ({@link #respond} hands on to {@link #onCallBack}).
 */
public interface BridgeCallback {

    default void respond(String data) {
        onCallBack(data);
    }

    default void onCallBack(String data) {
    }
}
