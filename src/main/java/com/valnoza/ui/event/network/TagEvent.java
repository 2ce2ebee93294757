package com.valnoza.ui.event.network;

/**
 * Event posted through EventBus. success: whether the request succeeded; tag: toString() of the screen that
 * asked, so only that screen reacts.
 */
public class TagEvent {
    private boolean success;
    private String tag;

    public TagEvent(boolean success, String tag) {
        this.success = success;
        this.tag = tag;
    }
}
