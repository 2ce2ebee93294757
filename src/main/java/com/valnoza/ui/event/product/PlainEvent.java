/*
 * Carries only a success flag, and the base result and message stay null.
 */
package com.valnoza.ui.event.product;

public class PlainEvent  extends BaseResultEvent{

    public PlainEvent(boolean success) {
        super(success);
    }
}
