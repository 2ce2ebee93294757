/*
 * Result event with only a success flag and message, both handed to BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class ReloadEvent extends BaseResultEvent {
    public ReloadEvent(boolean success, String message) {
        super(success, message);
    }
}
