package com.valnoza.ui.event.api;

/**
 * Event posted through EventBus. success: whether the request succeeded; tag: toString() of the screen that
 * asked, so only that screen reacts.
 */
public class StringTagEvent2 {
    private boolean success;
    private String tag;

    public StringTagEvent2(boolean success, String tag) {
        this.success = success;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTag() {
        return tag;
    }
}
