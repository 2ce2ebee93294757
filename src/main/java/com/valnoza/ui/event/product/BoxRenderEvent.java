/*
 * Bundles a success flag with a BoxRenderInfo, a note and an int count, while the base result and
 * message remain null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.BoxRenderInfo;

public class BoxRenderEvent extends BaseResultEvent {

    private BoxRenderInfo renderInfo;
    private String note;
    private int count;

    public BoxRenderEvent(boolean success, BoxRenderInfo renderInfo, String note, int count) {
        super(success);
        this.renderInfo = renderInfo;
        this.note = note;
        this.count = count;
    }

    public BoxRenderInfo getRenderInfo() {
        return renderInfo;
    }

    public int getCount() {
        return count;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the same object as getRenderInfo.
     */
    public BoxRenderInfo getData() {
        return renderInfo;
    }

    /**
     * Returns the same value as getNote.
     */
    public String getTag() {
        return note;
    }

    /**
     * Returns the same value as getCount, so any type code a caller reads here is the count passed
     * to the constructor.
     */
    public int getType() {
        return count;
    }
}
