/*
 * Carries a success flag, a value string and a message stored in the base class.
 */
package com.valnoza.ui.event.product;

public class ValueTextEvent extends BaseResultEvent {

    private String value;

    public ValueTextEvent(boolean success, String value, String message) {
        super(success, message);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
