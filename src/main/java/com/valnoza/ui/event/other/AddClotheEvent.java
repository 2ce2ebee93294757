package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; tag: toString() of
 * the screen that asked, so only that screen reacts.
 */
public class AddClotheEvent {
    private boolean success;
    private Object data;
    private String tag;

    public AddClotheEvent(boolean success, Object data, String tag) {
        this.success = success;
        this.data = data;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }
}
