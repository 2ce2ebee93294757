/*
 * Result event with only a success flag and message, both handed on to BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class RequestEvent extends BaseResultEvent {
    public RequestEvent(boolean success, String message) {
        super(success, message);
    }
}
