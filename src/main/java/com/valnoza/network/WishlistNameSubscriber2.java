/*
 * Posts an AddSubWishlistResultEvent on the default EventBus for a wishlist-name request: success
 * carries the bean with a null message, failure carries the error's msg with a null bean, and both
 * are tagged.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WishlistNameBean;
import com.valnoza.ui.event.result.AddSubWishlistResultEvent;

import org.greenrobot.eventbus.EventBus;

class WishlistNameSubscriber2 extends ResultSubscriber<WishlistNameBean> {

    final ApiRequester service;
    final String tag;

    WishlistNameSubscriber2(ApiRequester service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public void postSuccess(WishlistNameBean d) {
        // Message and bean have separate slots, so listeners read the second argument on failure
        // and the third on success.
        EventBus.getDefault().post(new AddSubWishlistResultEvent(true, null, d, tag));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new AddSubWishlistResultEvent(false, e.getMsg(), null, tag));
    }

    @Override
    public void onNext(WishlistNameBean d) {
        postSuccess(d);
    }
}
