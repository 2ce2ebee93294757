/*
 * Outside edit mode, a tap on a cart item makes its cart ID the only pending deletion and opens
 * the delete dialog; taps in edit mode are ignored.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.ListCartInfoBean;

class ShoppingCarVendorItemClickListener implements ViewPositionCallback {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;
    ShoppingCarVendorItemClickListener(ShoppingCarFragment shoppingCarFragment) {
        this.shoppingCarFragment = shoppingCarFragment;
    }

    @Override
    public void onViewPositioned(View v, int position) {

        if (!shoppingCarFragment.isEditing) {
            ListCartInfoBean.VendorsBean.SortedBean sortedBean = shoppingCarFragment.cartItems.get
                    (position);
            // Clearing first drops any earlier pending IDs, so only this item is deleted.
            shoppingCarFragment.deleteIds.clear();
            shoppingCarFragment.deleteIds.add(sortedBean.shoppingCartId);
            shoppingCarFragment.showDeleteDialog();
        }
    }
}
