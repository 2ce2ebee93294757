/*
 * After a successful delete, drops the deleted cart IDs from the selection, rebuilds the
 * comma-joined selectedCartIds string and reloads the cart with request type 3. A failure only
 * toasts the server message and leaves deleteIds as it was.
 */
package com.valnoza.ui.fragment;

import com.google.gson.JsonObject;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

/**
 * 购物车复数商品的删除回调
 */
class ShoppingCarDeleteCallback extends ResultSubscriber {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;
    ShoppingCarDeleteCallback(ShoppingCarFragment shoppingCarFragment) {
        this.shoppingCarFragment = shoppingCarFragment;
    }

    public void handleDeleteSuccess(JsonObject jsonObject) {
        // deleteIds must still hold the IDs sent for deletion. It is cleared only after the reload
        // has been started.
        shoppingCarFragment.selectedIds.removeAll(shoppingCarFragment.deleteIds);
        StringBuilder stringBuilder = new StringBuilder();
        // IDs are joined with commas and no trailing separator: the selection [a, b, c] gives
        // "a,b,c", and an empty selection gives an empty string.
        for (int i = 0; i < shoppingCarFragment.selectedIds.size(); i++) {
            stringBuilder.append(shoppingCarFragment.selectedIds.get(i));
            if (i < shoppingCarFragment.selectedIds.size() - 1) {
                stringBuilder.append(",");
            }
        }
        shoppingCarFragment.selectedCartIds = stringBuilder.toString();
        shoppingCarFragment.loadCart(3, shoppingCarFragment.selectedCartIds);
        shoppingCarFragment.deleteIds.clear();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleDeleteSuccess((JsonObject) o);
    }
}
