/*
 * Turns the outcome of addItemsToSubWishlist into an AddItemsToSubWishlistResultEvent on the
 * default EventBus. Success posts true with the mapped message, and failure posts false with
 * ex.getMsg(). Both carry the int wishlist id given at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.AddItemsToSubWishlistResultEvent;

import org.greenrobot.eventbus.EventBus;

class IntKeyStringSubscriber extends ResultSubscriber<String> {
    @Override
    public void onNext(String id) {
        EventBus.getDefault().post(new AddItemsToSubWishlistResultEvent(true,id,requestTag));
    }

    IntKeyStringSubscriber(ApiRequester requester, int tag) {

        this.requestTag = tag;
    }

    private int requestTag;

    @Override
    protected void onError(ResultException ex) {
        EventBus.getDefault().post(new AddItemsToSubWishlistResultEvent(false,ex.getMsg(),requestTag));
    }
}
