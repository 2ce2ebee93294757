/*
 * Carries a numeric failure code and an optional message, which the one-argument constructor
 * leaves null.
 */
package com.valnoza.other.b;

public class DownloadError {

    private int code;
    private String message;

    public DownloadError(int code) {
        this.code = code;
    }

    public DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
