/*
 * After a size change succeeds, reloads the cart as type 0 with the current selectedCartIds and
 * toasts success. A failure toasts the server message through the fragment's activity.
 */
package com.valnoza.ui.fragment;

import com.google.gson.JsonObject;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

/**
 * 商品尺码修改的回调
 */
class ShoppingCarUpdateCallback extends ResultSubscriber {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;

    ShoppingCarUpdateCallback(ShoppingCarFragment shoppingCarFragment) {
        this.shoppingCarFragment = shoppingCarFragment;
    }

    public void handleUpdateSuccess(JsonObject jsonObject) {
        // With type 0, a failed reload shows the full error page in ShoppingCarInfoCallback.
        shoppingCarFragment.loadCart(0, shoppingCarFragment.selectedCartIds);
        ToastUtil.showToastCompat(shoppingCarFragment.mActivity, "修改成功!");
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(shoppingCarFragment.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleUpdateSuccess((JsonObject) o);
    }
}
