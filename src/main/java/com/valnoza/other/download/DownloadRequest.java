package com.valnoza.other.download;

/**
 * One file to download: the address to fetch and the local path to write it to.
 */
public class DownloadRequest {

    private final String path;
    private final String url;

    public DownloadRequest(String path, String url) {
        this.path = path;
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
