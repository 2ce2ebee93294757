/*
 * Records one HTTP error: status code, URL, timestamp and IP, built either empty or from all four
 * values.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class HttpExceptionBean implements Serializable {
    public HttpExceptionBean() {
        super();
    }

    /**
     * Leaves id unset, so it stays 0.
     */
    public HttpExceptionBean(int code, String url, String timestamp, String ip) {
        this.code = code;
        this.url = url;
        this.timestamp = timestamp;
        this.ip = ip;
    }

    public int id;//自动生成
    public int code;
    public String url;
    public String timestamp;
    public String ip;
}
