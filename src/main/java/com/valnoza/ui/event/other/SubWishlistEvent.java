package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class SubWishlistEvent {
    private boolean success;
    private Object data;
    private int requestType;
    private String tag;

    public SubWishlistEvent(boolean success, Object data, int requestType, String tag) {
        this.success = success;
        this.data = data;
        this.requestType = requestType;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getTag() {
        return tag;
    }
}
