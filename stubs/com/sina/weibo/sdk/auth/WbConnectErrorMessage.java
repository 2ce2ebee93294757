// Stand-in for the Weibo SDK (old API: com.sina.weibo.sdk, not on Maven Central; the served io.github.sinaweibosdk:core 11.x has another API):
// class auth.WbConnectErrorMessage.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String errorCode;
    private final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
