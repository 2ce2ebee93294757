package com.valnoza.other.video;

/**
 * One entry of ServiceVideo's playlist: the address that setUpPlaylist plays.
 */
public class VideoItem {
    private final String url;

    public VideoItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
