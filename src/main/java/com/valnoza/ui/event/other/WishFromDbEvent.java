package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.WishBean;
import java.util.List;
/**
 * Event posted through EventBus. tag: toString() of the screen that asked, so only that screen reacts;
 * wishList: the wish list read from the database.
 */
public class WishFromDbEvent {
    private String tag;
    private List<WishBean> wishList;

    public WishFromDbEvent(String tag, List<WishBean> wishList) {
        this.tag = tag;
        this.wishList = wishList;
    }

    public String getTag() {
        return tag;
    }

    public List<WishBean> getWishList() {
        return wishList;
    }
}
