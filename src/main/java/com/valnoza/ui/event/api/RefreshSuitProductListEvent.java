package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.EmptyEvent;
/**
 * EventBus event, posted and received as EmptyEvent.
 */
public class RefreshSuitProductListEvent extends EmptyEvent {
    public RefreshSuitProductListEvent(boolean success) {
        super(success);
    }
}
