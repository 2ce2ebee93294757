/*
 * Handles the confirm button: gathers the oid of every checked row in orderDetails into
 * selectedIds and, if there is at least one, opens RevertOfSaleActivity with them as one
 * comma-separated string; otherwise shows a toast.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.ui.bean.SaleOrderDetailListBean;
import com.valnoza.utils.ToastUtil;

class DressSaleRevertClickListener implements View.OnClickListener {
    final DressSaleActivity activity;

    DressSaleRevertClickListener(DressSaleActivity activity) {
        this.activity = activity;
    }

    /**
     * 退寄卖
     */
    @Override
    public void onClick(View v) {
        // Cleared first so ids from an earlier tap are not sent again.
        activity.selectedIds.clear();
        for (SaleOrderDetailListBean.OrderDetailListBean saleOrderDetailBean :
                activity.orderDetails) {
            if (saleOrderDetailBean.isChecked) {
                activity.selectedIds.add(saleOrderDetailBean.oid);
            }
        }
        if (activity.selectedIds.size() < 1) {
            ToastUtil.showAppToast(activity.getString(2131297310));
        } else {
            StringBuilder builder = new StringBuilder();
            // Commas go only between ids: a, b, c become a,b,c, and a single id gets no comma.
            for (int i = 0; i < activity.selectedIds.size(); i++) {
                builder.append(activity.selectedIds.get(i));
                if (i < activity.selectedIds.size() - 1) {
                    builder.append(",");
                }
            }
            String orderIds = builder.toString();
            RevertOfSaleActivity.start(activity.mActivity, orderIds, false, "");
        }
    }
}
