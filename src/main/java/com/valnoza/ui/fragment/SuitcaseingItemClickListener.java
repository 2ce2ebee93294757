/*
 * Routes clicks on the combined list of SuitcaseingFragment, where box rows come first and order
 * rows follow. Boxes pass 0 and the box itself to the dialogs; orders pass 1 and null.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;

class SuitcaseingItemClickListener implements ViewPositionCallback {
    private final SuitcaseingFragment fragment;

    SuitcaseingItemClickListener(SuitcaseingFragment suitcaseingFragment) {
        this.fragment = suitcaseingFragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        // Positions below the box count are boxes. For example, with 2 boxes, position 3 maps to
        // order index 1.
        if (position < fragment.boxList.size()) {
            final BoxListBean item = fragment.boxList.get(position);
            if (item.accessoriesInfo != null) {
                SuitcaseingFragment.showTipDialog(fragment, item.accessoriesInfo.title,
                        item.accessoriesInfo.desc, item.orderInfoId, 0, item);
            } else {
                fragment.showBoxActionDialog(item.orderInfoId, 0, item);
            }
        } else {
            final CiZuOrderDetailListBean.OrderDetailListBean item = fragment.orderDetailList.get(position - fragment.boxList.size());
            // Only order rows handle the buy button; on box rows every view opens a box dialog.
            if (view.getId() == R.id.tv_buy_btn) {
                fragment.showRentDialog(item.oid);
            } else {
                // Accessories info takes priority: its title and text are shown instead of the
                // action dialog.
                if (item.accessoriesInfo != null) {
                    SuitcaseingFragment.showTipDialog(fragment, item.accessoriesInfo.title,
                            item.accessoriesInfo.desc, item.oid, 1, null);
                } else {
                    fragment.showBoxActionDialog(item.oid, 1, null);

                }
            }
        }
    }
}
