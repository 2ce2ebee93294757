/*
 * Result event with no payload beyond the success flag given to BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class FlagEvent extends BaseResultEvent {

    public FlagEvent(boolean success) {
        super(success);
    }
}
