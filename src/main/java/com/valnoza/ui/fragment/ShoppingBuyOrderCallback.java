/*
 * Loads bought orders into ShoppingBuyFragment. onNext casts the result and hands it to
 * handleOrders, which replaces the fragment's orders list and toggles the empty view. onError
 * shows the error page. Both paths clear the loading flag first.
 */
package com.valnoza.ui.fragment;

import android.content.Context;
import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean;
import com.valnoza.utils.CommonUtils;

class ShoppingBuyOrderCallback extends ResultSubscriber {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingBuyFragment shoppingBuyFragment;
    ShoppingBuyOrderCallback(ShoppingBuyFragment shoppingBuyFragment, Context context) {
        super(context);
        this.shoppingBuyFragment = shoppingBuyFragment;
    }

    public void handleOrders(ShoppingCarBoughtOrderBean orderBean) {
        // Reset before any return, so the flag is cleared whatever the response holds.
        shoppingBuyFragment.loading = false;
        if (orderBean == null) {
            shoppingBuyFragment.emptyContainer.setVisibility(View.VISIBLE);
            // A null result shows the empty view but leaves the previous orders and the adapter
            // untouched.
            return;
        }
        // Replacing instead of appending keeps the list matching the latest response.
        shoppingBuyFragment.orders.clear();
        if (CommonUtils.isNotEmpty(orderBean.orderDetailList)) {
            shoppingBuyFragment.orders.addAll(orderBean.orderDetailList);
            shoppingBuyFragment.emptyContainer.setVisibility(View.GONE);
        } else {
            shoppingBuyFragment.emptyContainer.setVisibility(View.VISIBLE);
        }
        shoppingBuyFragment.orderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(ResultException e) {
        shoppingBuyFragment.loading = false;
        shoppingBuyFragment.showError();
    }

    @Override
    public void onNext(Object o) {
        handleOrders((ShoppingCarBoughtOrderBean) o);
    }
}
