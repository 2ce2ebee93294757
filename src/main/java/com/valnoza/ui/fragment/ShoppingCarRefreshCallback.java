/*
 * After a cart operation succeeds, reloads the cart as type 3 with the current selectedCartIds so
 * the selection is kept. On failure it only toasts the server message, and nothing reloads.
 */
package com.valnoza.ui.fragment;

import com.google.gson.JsonObject;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

/**
 * 操作成功后刷新购物车列表
 */
class ShoppingCarRefreshCallback extends ResultSubscriber {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;
    ShoppingCarRefreshCallback(ShoppingCarFragment shoppingCarFragment) {
        this.shoppingCarFragment = shoppingCarFragment;
    }

    public void handleRefreshSuccess(JsonObject jsonObject) {
        shoppingCarFragment.loadCart(3, shoppingCarFragment.selectedCartIds);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleRefreshSuccess((JsonObject) o);
    }
}
