/*
 * Carries a success flag and a string kept apart from the base message. The base getMessage
 * returns null here, so read the string through getMessage2.
 */
package com.valnoza.ui.event.product;

public class MessageEvent extends BaseResultEvent {

    private String message2;

    public MessageEvent(boolean success, String message2) {
        super(success);
        this.message2 = message2;
    }

    public String getMessage2() {
        return message2;
    }
}
