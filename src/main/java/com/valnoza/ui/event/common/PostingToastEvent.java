package com.valnoza.ui.event.common;

/**
 * Event posted through EventBus. message: the server message or error text; tag: toString() of the screen
 * that asked, so only that screen reacts.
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
