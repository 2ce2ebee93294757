package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; requestType: which
 * request it answers; tag: toString() of the screen that asked, so only that screen reacts.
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
