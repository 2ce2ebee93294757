package com.valnoza.ui.event.data;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; requestType: which
 * request it answers; tag: toString() of the screen that asked, so only that screen reacts.
 */
public class WishDataEvent {
    private boolean success;
    private Object data;
    private int requestType;
    private String tag;

    public WishDataEvent(boolean success, Object data, int requestType, String tag) {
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
