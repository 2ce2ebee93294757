package com.valnoza.ui.event.category;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; tag: toString() of
 * the screen that asked, so only that screen reacts; type: which request or page it answers.
 */
public class CategoryDataEvent {
    private boolean success;
    private Object data;
    private String tag;
    private int type;

    public CategoryDataEvent(boolean success, Object data, String tag, int type) {
        this.success = success;
        this.data = data;
        this.tag = tag;
        this.type = type;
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

    public int getType() {
        return type;
    }
}
