/*
 * Carries a success flag, a code string and a message that is stored in the base class.
 */
package com.valnoza.ui.event.product;

public class CodeTextEvent extends BaseResultEvent {

    private String code;

    public CodeTextEvent(boolean success, String code, String message) {
        super(success, message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
