/*
 * Opens the page for a tapped cart item. Product types 2 and 3 that have a detail URL open in a
 * web view; everything else opens the native product detail.
 */
package com.valnoza.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

class ShoppingCarProductClickListener implements ViewPositionCallback {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;
    ShoppingCarProductClickListener(ShoppingCarFragment shoppingCarFragment) {
        this.shoppingCarFragment = shoppingCarFragment;
    }

    @Override
    public void onViewPositioned(View v, int position) {
        ListCartInfoBean.VendorsBean.SortedBean sortedBean = shoppingCarFragment.cartItems.get
                (position);
        // Both conditions are needed: a type 2 or type 3 item with an empty URL falls through to
        // the native page.
        if ((sortedBean.productType == 2 || sortedBean.productType == 3) && !TextUtils.isEmpty
                (sortedBean.productDetailUrl)) {
            NavigationUtils.openWebView((Context) shoppingCarFragment.mActivity, sortedBean
                    .productDetailUrl);
            return;
        }
        // productId is held as a string and parsed with NumberParser.parseInt. Empty strings fill
        // the two extra arguments.
        NavigationUtils.openProductDetail(shoppingCarFragment.mActivity, NumberParser.parseInt(sortedBean
                .productId), "", "");
    }
}
