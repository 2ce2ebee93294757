/*
 * Carries a success flag and a text string.
 */
package com.valnoza.ui.event.product;

public class StringEvent extends BaseResultEvent {

    /**
     * The field is public, so callers may also read or replace it directly.
     */
    public String text;

    public StringEvent(boolean success, String text) {
        super(success);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
