/*
 * Result event holding only a success flag and message, passed unchanged to BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class DoneEvent extends BaseResultEvent{
    public DoneEvent(boolean success, String message) {
        super(success, message);
    }
}
