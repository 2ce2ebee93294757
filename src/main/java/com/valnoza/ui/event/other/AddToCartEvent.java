package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; result: the result; tag: toString()
 * of the screen that asked, so only that screen reacts.
 */
public class AddToCartEvent {
    private boolean success;
    private Object result;
    private String tag;

    public AddToCartEvent(boolean success, Object result, String tag) {
        this.success = success;
        this.result = result;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getResult() {
        return result;
    }

    public String getTag() {
        return tag;
    }
}
