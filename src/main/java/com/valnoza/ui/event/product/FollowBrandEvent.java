/*
 * Bundles a success flag with a FollowBrandBean and a note string. Both are returned as stored,
 * and the base result and message remain null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.FollowBrandBean;

public class FollowBrandEvent extends BaseResultEvent {

    private FollowBrandBean followBrand;
    private String note;

    public FollowBrandEvent(boolean success, FollowBrandBean followBrand, String note) {
        super(success);
        this.followBrand = followBrand;
        this.note = note;
    }

    public FollowBrandBean getFollowBrand() {
        return followBrand;
    }

    public String getNote() {
        return note;
    }
}
