package com.valnoza.ui.event.api;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; loadType: first
 * load, refresh or load-more.
 */
public class BuyListEvent {
    private boolean success;
    private Object data;
    private int loadType;

    public BuyListEvent(boolean success, Object data, int loadType) {
        this.success = success;
        this.data = data;
        this.loadType = loadType;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public int getLoadType() {
        return loadType;
    }
}
