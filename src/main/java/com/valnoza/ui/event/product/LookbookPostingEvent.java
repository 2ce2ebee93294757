/*
 * Bundles a success flag with a LookbookPostingPageBean, an int count and a note, while the base
 * result and message remain null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.LookbookPostingPageBean;

public class LookbookPostingEvent extends BaseResultEvent {

    private LookbookPostingPageBean posting;
    private int count;
    private String note;

    /**
     * The argument order is posting, then count, then note.
     */
    public LookbookPostingEvent(boolean success, LookbookPostingPageBean posting, int count, String note) {
        super(success);
        this.posting = posting;
        this.count = count;
        this.note = note;
    }

    public LookbookPostingPageBean getPosting() {
        return posting;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the int passed to the constructor unchanged, and no range is enforced on it.
     */
    public int getCount() {
        return count;
    }
}
