package com.valnoza.ui.event.common;

/**
 * EventBus event.
 */
public class PostingToastEvent {
    private String message;
    private String tag;

    public PostingToastEvent(String message, String tag) {
        this.message = message;
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }
}
