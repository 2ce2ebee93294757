package com.valnoza.ui.event.other;

import java.util.List;

/**
 * EventBus event, posted and received as NameListEvent.
 */
public class MoveItemsEvent extends NameListEvent {
    public MoveItemsEvent(boolean a0, List a1) {
        super(a0, a1);
    }
}
