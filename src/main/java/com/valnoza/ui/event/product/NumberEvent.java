/*
 * Carries a success flag, a base-class message and an int number returned unchanged.
 */
package com.valnoza.ui.event.product;

public class NumberEvent extends BaseResultEvent {

    private int number;

    public NumberEvent(boolean success, String message, int number) {
        super(success, message);
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
