/*
 * Extends UpdateUserInfoEvent, passing the url up as its third argument and also keeping its own
 * copy of the reference. getUrl and getActivityTag both return that url.
 */
package com.valnoza.ui.event.other;

public class UrlEvent extends UpdateUserInfoEvent {
    private String url;

    public UrlEvent(boolean success, String error, String url) {
        super(success, error, url);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getActivityTag() {
        return url;
    }
}
