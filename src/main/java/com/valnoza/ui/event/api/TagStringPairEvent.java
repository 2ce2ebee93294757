package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.NameTextEvent;
/**
 * EventBus event, posted and received as NameTextEvent.
 */
public class TagStringPairEvent extends NameTextEvent {
    public TagStringPairEvent(boolean a0, String a1, String a2) {
        super(a0, a1, a2);
    }
}
