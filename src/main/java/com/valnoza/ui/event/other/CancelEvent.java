/*
 * Result event whose only payload is its success flag, which isClose returns unchanged.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class CancelEvent extends BaseResultEvent {
    public CancelEvent(boolean success) {
        super(success);
    }

    public boolean isClose() {
        return isSuccess();
    }
}
