/*
 * Handles a checkbox tap on a cart item. Outside edit mode it toggles the item's cart ID in
 * selectedIds, rebuilds the comma-joined selectedCartIds and reloads the cart as type 3, so counts
 * and prices come back from the server. In edit mode it toggles the item locally as a deletion
 * mark and only refreshes the adapter.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.utils.ToastUtil;

class ShoppingCarItemCheckListener implements ViewPositionCallback {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;
    ShoppingCarItemCheckListener(ShoppingCarFragment shoppingCarFragment) {
        this.shoppingCarFragment = shoppingCarFragment;
    }

    @Override
    public void onViewPositioned(View v, int position) {
        ListCartInfoBean.VendorsBean.SortedBean sortedItem = shoppingCarFragment.cartItems.get
                (position);
        /**
         * 已经售罄的不能勾选
         */
        if (sortedItem.stockState == 0 && !shoppingCarFragment.isEditing) {
            // Sold-out items (stockState 0) cannot be checked for payment, but they can still be
            // marked in edit mode.
            ToastUtil.showAppToast("不能勾选该商品哦~");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Stored on the fragment so that a failed type 3 reload can remove this ID again.
        shoppingCarFragment.currentCartId = sortedItem.shoppingCartId;
        if (!shoppingCarFragment.isEditing) {
            if (shoppingCarFragment.selectedIds.contains(shoppingCarFragment.currentCartId)) {
                shoppingCarFragment.selectedIds.remove(shoppingCarFragment.currentCartId);
            } else {
                shoppingCarFragment.selectedIds.add(shoppingCarFragment.currentCartId);
            }
            // The selection [x, y] is joined as "x,y" with no trailing comma.
            for (int i = 0; i < shoppingCarFragment.selectedIds.size(); i++) {
                stringBuilder.append(shoppingCarFragment.selectedIds.get(i));
                if (i < shoppingCarFragment.selectedIds.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            shoppingCarFragment.selectedCartIds = stringBuilder.toString();
            shoppingCarFragment.loadCart(3, shoppingCarFragment.selectedCartIds);
        } else {
            // Edit mode keeps its marks in deleteIds and in the bean's isSelected flag. Unmarking
            // any item turns select-all off.
            sortedItem.isSelected = !sortedItem.isSelected;
            if (shoppingCarFragment.deleteIds.contains(shoppingCarFragment.currentCartId)) {
                shoppingCarFragment.deleteIds.remove(shoppingCarFragment.currentCartId);
                shoppingCarFragment.productSelectLayout.setSelected(false);
            } else {
                shoppingCarFragment.deleteIds.add(shoppingCarFragment.currentCartId);
            }
            shoppingCarFragment.adapter.notifyDataSetChanged();
        }
    }
}
