package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; errorMsg: the error text; payWay:
 * the payment way; result: the result.
 */
public class DressOrderPayEvent {
    private boolean success;
    private String errorMsg;
    private Object payWay;
    private Object result;

    public DressOrderPayEvent(boolean success, String errorMsg, Object payWay, Object result) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.payWay = payWay;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getPayWay() {
        return payWay;
    }

    public Object getResult() {
        return result;
    }
}
