/*
 * Holds a success flag plus either a ResultEntity or a message, depending on which constructor is
 * chosen. The field that constructor does not set stays null. The fields are private and have no
 * setters, so none of them changes after construction.
 */
package com.valnoza.ui.event.product;

import com.valnoza.network.result.ResultEntity;

public class BaseResultEvent {

    private boolean success;
    private ResultEntity result;
    private String message;

    public BaseResultEvent(boolean success) {
        this.success = success;
    }

    public BaseResultEvent(boolean success, ResultEntity result) {
        this.success = success;
        this.result = result;
    }

    public BaseResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
