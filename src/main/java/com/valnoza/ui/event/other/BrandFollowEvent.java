package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; tag: toString() of the screen that asked, so only that screen reacts.
 */
public class BrandFollowEvent {
    private boolean success;
    private String message;
    private String tag;

    public BrandFollowEvent(boolean success, String message, String tag) {
        this.success = success;
        this.message = message;
        this.tag = tag;
    }
}
