package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as NoteEvent (com.valnoza.ui.event.other.NoteEvent).
 */
public class TaggedStringEvent extends NoteEvent {
    public TaggedStringEvent(boolean success, String message, String tag) {
        super(success, message, tag);
    }
}
