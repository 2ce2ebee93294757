/*
 * Opens the size-change dialog for the tapped cart item, whether or not the fragment is editing.
 * The position indexes the flat cartItems list and must be in range.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.ListCartInfoBean;

class ShoppingCarItemActionListener implements ViewPositionCallback {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;

    ShoppingCarItemActionListener(ShoppingCarFragment shoppingCarFragment) {
        this.shoppingCarFragment = shoppingCarFragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        ListCartInfoBean.VendorsBean.SortedBean sortedItem = shoppingCarFragment.cartItems.get
                (position);
        shoppingCarFragment.showChangeSizeDialog(sortedItem);
    }
}
