package com.valnoza.ui.event.product;

/**
 * Event posted through EventBus. success: whether the request succeeded; tag: toString() of the screen that
 * asked, so only that screen reacts.
 */
public class ShareProductEvent {
    private boolean success;
    private String tag;

    public ShareProductEvent(boolean success, String tag) {
        this.success = success;
        this.tag = tag;
    }
}
