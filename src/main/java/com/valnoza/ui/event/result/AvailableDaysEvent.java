package com.valnoza.ui.event.result;

/**
 * EventBus event.
 */
public class AvailableDaysEvent {
    private Object data;
    private String tag;

    public AvailableDaysEvent(Object data, String tag) {
        this.data = data;
        this.tag = tag;
    }

    public Object getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }
}
