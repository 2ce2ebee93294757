package com.valnoza.widget.jsbridge;

/** Answers calls that name no registered handler with an empty reply. */
public class DefaultBridgeHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback function) {
        if (function != null) {
            function.respond("DefaultHandler response data");
        }
    }
}
