/*
 * Result event with only a success flag and error text, handed to BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class UpdateEvent extends BaseResultEvent {
    public UpdateEvent(boolean success, String error) {
        super(success, error);
    }
}
