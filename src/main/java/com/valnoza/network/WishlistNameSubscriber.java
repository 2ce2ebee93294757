/*
 * Posts an AllOtherSubWishListResultEvent on the default EventBus for fetchAllOtherSubWishlists.
 * Success carries the list, and failure carries null. Both carry the tag string passed in as b.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WishlistNameBean;
import com.valnoza.ui.event.wishlist.AllOtherSubWishListResultEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class WishlistNameSubscriber extends ResultSubscriber<List<WishlistNameBean>> {
    WishlistNameSubscriber(ApiRequester requester, String tag) {

        this.name = tag;
    }

    private String name;

    @Override
    public void onNext(List<WishlistNameBean> wishlistNameBeen) {
        EventBus.getDefault().post(new AllOtherSubWishListResultEvent(true, wishlistNameBeen, name));
    }


    @Override
    protected void onError(ResultException ex) {
        // The failure event gets null in place of a list, and ex is not read, so its message is
        // not passed on.
        EventBus.getDefault().post(new AllOtherSubWishListResultEvent(false, null, name));
    }
}
