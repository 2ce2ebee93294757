/*
 * Pairs a success flag with a SubWishlistNameBean list stored by reference. getSubWishlistNames
 * returns that same list, and the base result and message stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.SubWishlistNameBean;

import java.util.List;

public class SubWishlistNameListEvent extends BaseResultEvent {

    private List<SubWishlistNameBean> subWishlistNames;

    public SubWishlistNameListEvent(boolean success, List<SubWishlistNameBean> subWishlistNames) {
        super(success);
        this.subWishlistNames = subWishlistNames;
    }

    public List<SubWishlistNameBean> getSubWishlistNames() {
        return subWishlistNames;
    }
}
