/*
 * Loads the wish section of the wish-arrival list. A success replaces wishBeans, refreshes the
 * adapter and calls endNetAssessData. An error calls refreshData instead.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WishInfoBean;

class WishArriverWishCallback extends ResultSubscriber {
    final WishArriverActivity activity;

    WishArriverWishCallback(WishArriverActivity activity) {
        this.activity = activity;
    }

    public void handleWishInfo(WishInfoBean result) {
        // The list is refilled in place, because the span lookup and the item decoration read
        // activity.wishBeans directly.
        activity.wishBeans.clear();
        // Changing the wish count also moves the index of the span-2 item, so the product
        // positions shift with it.
        activity.wishBeans.addAll(result.wishlist);
        activity.adapter.notifyDataSetChanged();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        handleWishInfo((WishInfoBean) o);
    }
}
