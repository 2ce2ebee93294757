package com.valnoza.ui.event.product;

/**
 * EventBus event.
 */
public class ShareProductEvent {
    private boolean success;
    private String tag;

    public ShareProductEvent(boolean success, String tag) {
        this.success = success;
        this.tag = tag;
    }
}
