/*
 * Opens the order detail screen for a tapped row through
 * ShoppingCartOrderDetailActivity.startSecondary. The position indexes the fragment's orders list,
 * and that order's orderId is passed with true.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.activity.ShoppingCartOrderDetailActivity;
import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean;

class ShoppingBuyOrderSecondaryClickListener implements ViewPositionCallback {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingBuyFragment shoppingBuyFragment;
    ShoppingBuyOrderSecondaryClickListener(ShoppingBuyFragment shoppingBuyFragment) {
        this.shoppingBuyFragment = shoppingBuyFragment;
    }

    @Override
    public void onViewPositioned(View v, int position) {
        // position must lie within orders; an out-of-range index throws before any screen opens.
        ShoppingCarBoughtOrderBean.OrderDetailListBean order = shoppingBuyFragment.orders.get
                (position);
        String orderId = order.orderId;
        ShoppingCartOrderDetailActivity.startSecondary(shoppingBuyFragment.mActivity, orderId, true);
    }
}
