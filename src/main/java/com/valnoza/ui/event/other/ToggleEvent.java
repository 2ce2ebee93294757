/*
 * Result event that adds a boolean active state to the success flag and message; getActive and
 * isToggled both return that same value.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class ToggleEvent extends BaseResultEvent {
    private boolean active;

    public ToggleEvent(boolean success, String message, boolean active) {
        super(success, message);
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    public boolean isToggled() {
        return active;
    }
}
