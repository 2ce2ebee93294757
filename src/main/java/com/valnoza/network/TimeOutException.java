/*
 * Wraps a lower-level network failure as an IOException that also carries the URL of the failed
 * request.
 */
package com.valnoza.network;

import java.io.IOException;

/**
 * <p>描述：超时异常</p>
 */
public class TimeOutException extends IOException {

    private String requestUrl;

    public TimeOutException(Throwable cause, String url) {
        super(cause);
        this.requestUrl = url;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
