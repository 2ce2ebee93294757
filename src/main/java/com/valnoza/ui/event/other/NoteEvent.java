/*
 * Result event storing a note string with the success flag and error; the note has no getter.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class NoteEvent extends BaseResultEvent {
    private String note;

    public NoteEvent(boolean success, String error, String note) {
        super(success, error);
        this.note = note;
    }
}
