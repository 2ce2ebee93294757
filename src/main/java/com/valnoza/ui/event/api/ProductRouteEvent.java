package com.valnoza.ui.event.api;

/**
 * EventBus event, posted and received as ProductRouteEvent.
 */
public class ProductRouteEvent extends com.valnoza.ui.event.product.ProductRouteEvent {
    public ProductRouteEvent(boolean success, String message, String tag) {
        super(success, message, tag);
    }
}
