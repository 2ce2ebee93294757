/*
 * Result event that adds a hint string to the success flag and message passed to BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class HintEvent extends BaseResultEvent {
    private String hint;

    public HintEvent(boolean success, String message, String hint) {
        super(success, message);

        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }
}
