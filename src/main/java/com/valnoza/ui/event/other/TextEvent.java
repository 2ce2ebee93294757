/*
 * Result event that adds a text string to the success flag and message passed to BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class TextEvent extends BaseResultEvent {
    private String text;

    public TextEvent(boolean success, String message, String text) {
        super(success, message);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
