package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * Result event carrying a URL string, stored as given; null or empty values pass through.
 */
public class UrlEvent extends BaseResultEvent {
    private String url;

    public UrlEvent(boolean success, String error, String url) {
        super(success, error);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return url;
    }

    public String getActivityTag() {
        return url;
    }
}
