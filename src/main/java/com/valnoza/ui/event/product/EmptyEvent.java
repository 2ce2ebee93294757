/*
 * Carries only a success flag, and the base result and message stay null.
 */
package com.valnoza.ui.event.product;

public class EmptyEvent extends BaseResultEvent {

    public EmptyEvent(boolean success) {
        super(success);
    }
}
