package com.valnoza.widget.jsbridge;

/** The answer channel that {@link JsHandler}s get: the same as {@link BridgeCallback}. */
public interface JsBridgeResponse extends BridgeCallback {
}
