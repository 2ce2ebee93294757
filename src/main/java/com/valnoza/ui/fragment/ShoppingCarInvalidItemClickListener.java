/*
 * Tapping an invalid item outside edit mode makes it the only pending deletion and opens the
 * delete dialog. Taps in edit mode are ignored.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.ListCartInfoBean;

class ShoppingCarInvalidItemClickListener implements ViewPositionCallback {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;
    ShoppingCarInvalidItemClickListener(ShoppingCarFragment shoppingCarFragment) {
        this.shoppingCarFragment = shoppingCarFragment;
    }

    @Override
    public void onViewPositioned(View v, int position) {
        if (!shoppingCarFragment.isEditing) {
            ListCartInfoBean.InvalidProductsBean.ItemsBean itemsBean = shoppingCarFragment.invalidItems.get(position);
            shoppingCarFragment.deleteIds.clear();
            // deleteIds is cleared first, so only this item's cart ID is pending;
            // ShoppingCarDeleteCallback clears it again after success.
            shoppingCarFragment.deleteIds.add(itemsBean.shoppingCartId);
            shoppingCarFragment.showDeleteDialog();
        }
    }
}
