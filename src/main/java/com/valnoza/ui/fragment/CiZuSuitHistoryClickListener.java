/*
 * Routes clicks on the order history list of CiZuSuitHistoryFragment. The buy button opens the
 * cancel dialog for its order. Any other view opens either the accessories dialog or a detail
 * request for the order at that position.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;

class CiZuSuitHistoryClickListener implements ViewPositionCallback {
    private final CiZuSuitHistoryFragment fragment;

    CiZuSuitHistoryClickListener(CiZuSuitHistoryFragment ciZuSuitHistoryFragment) {
        this.fragment = ciZuSuitHistoryFragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        if (view.getId() == R.id.tv_buy_btn) {
            // The button carries the order id as its tag, so position is not used on this path.
            final String oid = (String) view.getTag();
            fragment.showCancelDialog(oid);
        } else {
            CiZuOrderDetailListBean.OrderDetailListBean item = fragment.orderList.get(position);
            // Orders with accessories info show that dialog instead of requesting details.
            if (item.accessoriesInfo != null) {
                fragment.showAccessoriesDialog(item.accessoriesInfo, item.oid);
            } else {
                CiZuSuitHistoryFragment.requestDetail(fragment, item.oid);
            }
        }
    }
}
