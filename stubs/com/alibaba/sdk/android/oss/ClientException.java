// Stand-in for the Alibaba Cloud OSS Android SDK class com.alibaba.sdk.android.oss.ClientException: a failure on the client's side.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
