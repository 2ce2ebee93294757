package com.valnoza.ui.event.result;

/**
 * EventBus event, posted and received as ProductRouteEvent.
 */
public class ProductRouteEvent extends com.valnoza.ui.event.product.ProductRouteEvent {
    public ProductRouteEvent(boolean a0, String a1, String a2) {
        super(a0, a1, a2);
    }
}
