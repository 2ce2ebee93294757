package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as BoxItemEditEvent.
 */
public class ItemActionSelectedEvent extends BoxItemEditEvent {
    public ItemActionSelectedEvent(int count, int count2, int count3, boolean flag, String text, String tag) {
        super(count, count2, count3, flag, text, tag);
    }
}
