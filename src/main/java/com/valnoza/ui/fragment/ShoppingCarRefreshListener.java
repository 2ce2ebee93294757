/*
 * Pull-to-refresh handler that reloads the cart as type 2 with the current selection, unless the
 * fragment is editing.
 */
package com.valnoza.ui.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class ShoppingCarRefreshListener implements OnRefreshListener {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarFragment shoppingCarFragment;
    ShoppingCarRefreshListener(ShoppingCarFragment shoppingCarFragment) {
        this.shoppingCarFragment = shoppingCarFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (shoppingCarFragment.isEditing) {
            // In edit mode no request is sent, and the refresh is finished at once. Otherwise
            // ShoppingCarInfoCallback finishes it when the type 2 response or error arrives.
            shoppingCarFragment.refreshLayout.finishRefresh();
        } else {
            shoppingCarFragment.loadCart(2, shoppingCarFragment.selectedCartIds);
        }
    }
}
