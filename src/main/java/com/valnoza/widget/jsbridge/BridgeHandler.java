package com.valnoza.widget.jsbridge;

/** Handles one named call from the page: {@code data} is what the page sent, {@code function} answers it. */
public interface BridgeHandler {
    void handle(String data, BridgeCallback function);
}
