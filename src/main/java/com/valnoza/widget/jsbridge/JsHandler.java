package com.valnoza.widget.jsbridge;

/**
 * Handles one named call from the page (see {@link BridgeWebView#registerHandler(String, JsHandler)}). Implementations
 * override either name; the bridge calls {@link #handle}.
 */
public interface JsHandler {

    default void handle(String data, JsBridgeResponse response) {
        handleJsCall(data, response);
    }

    default void handleJsCall(String data, JsBridgeResponse response) {
    }
}
