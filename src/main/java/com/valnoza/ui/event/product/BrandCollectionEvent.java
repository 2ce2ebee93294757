/*
 * Bundles a success flag with a BrandCollectionBean, an int and a note, while the base result and
 * message remain null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.BrandCollectionBean;

public class BrandCollectionEvent extends BaseResultEvent {

    private BrandCollectionBean brandCollection;
    private int count;
    private String note;

    /**
     * The argument order is count then note.
     */
    public BrandCollectionEvent(boolean success, BrandCollectionBean brandCollection, int count, String note) {
        super(success);
        this.brandCollection = brandCollection;
        this.count = count;
        this.note = note;
    }

    public BrandCollectionBean getBrandCollection() {
        return brandCollection;
    }

    public String getNote() {
        return note;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the same int as getCount, since both read the single count field set by the
     * constructor.
     */
    public int getRequestType() {
        return count;
    }
}
