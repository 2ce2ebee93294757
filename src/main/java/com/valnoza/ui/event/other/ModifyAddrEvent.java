package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as NoteEvent.
 */
public class ModifyAddrEvent extends NoteEvent {
    public ModifyAddrEvent(boolean success, String error, String note) {
        super(success, error, note);
    }
}
