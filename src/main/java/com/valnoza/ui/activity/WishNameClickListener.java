/*
 * On a tap in AddOtherWishActivity's wishlist list, takes the wishlist at that position, parses
 * its string wishlistId to an int and sends a request adding the activity's wishIds to that
 * wishlist.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.WishlistNameBean;
import com.valnoza.utils.NumberParser;

/**
 * 添加心愿单页面-心愿单列表条目点击事件
 */
class WishNameClickListener implements ViewPositionCallback {
    final AddOtherWishActivity activity;

    WishNameClickListener(AddOtherWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        ApiRequester.getInstance().addItemsToSubWishlist(NumberParser.parseInt(activity.wishlists.get(position).wishlistId), activity.wishIds);
    }
}
