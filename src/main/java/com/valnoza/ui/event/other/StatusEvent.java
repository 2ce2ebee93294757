/*
 * Result event holding only a success flag and error text for BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class StatusEvent extends BaseResultEvent {

    public StatusEvent(boolean success,String error) {
        super(success,error);
    }
}
