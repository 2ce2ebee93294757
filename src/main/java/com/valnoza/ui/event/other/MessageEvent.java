/*
 * Result event with a second text, message3, kept apart from the message passed to BaseResultEvent
 * and read through getMessage3.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class MessageEvent extends BaseResultEvent {
    private String message3;

    public MessageEvent(boolean success, String message, String message3) {
        super(success, message);
        this.message3 = message3;
    }

    public String getMessage3() {
        return message3;
    }
}
