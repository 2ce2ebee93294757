package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; text: a value passed with it; tag: toString() of the screen that asked, so only that screen reacts.
 */
public class CollectionEvent {
    private boolean success;
    private String message;
    private String text;
    private String tag;

    public CollectionEvent(boolean success, String message, String text, String tag) {
        this.success = success;
        this.message = message;
        this.text = text;
        this.tag = tag;
    }
}
