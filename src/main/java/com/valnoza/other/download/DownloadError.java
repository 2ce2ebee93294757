/*
 * Carries a numeric code and an optional message. DownloadManager uses 1 for I/O failures, 2 for
 * non-2xx replies and 3 for insufficient storage.
 */
package com.valnoza.other.download;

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

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
