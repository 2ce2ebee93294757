package com.valnoza.ui.event.result;

/**
 * EventBus event.
 */
public class DressDetailEvent {
    private boolean success;
    private Object data;
    private String tag;

    public DressDetailEvent(boolean success, Object data, String tag) {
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
