package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.UserInfoBean;
/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; errorMessage: the
 * error text.
 */
public class WXLoginResultEvent {
    private boolean success;
    private UserInfoBean data;
    private String errorMessage;

    public WXLoginResultEvent(boolean success, UserInfoBean data, String errorMessage) {
        this.success = success;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public UserInfoBean getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
