/*
 * Marks every row in orderDetails checked, sets selectedCount to the list size, then rebinds all
 * rows and refreshes the footer.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.ui.bean.SaleOrderDetailListBean;

class DressSaleSelectAllClickListener implements View.OnClickListener {
    final DressSaleActivity activity;

    DressSaleSelectAllClickListener(DressSaleActivity activity) {
        this.activity = activity;
    }

    /**
     * 全选
     */
    @Override
    public void onClick(View v) {
        for (SaleOrderDetailListBean.OrderDetailListBean saleOrderDetailBean :
                activity.orderDetails) {
            saleOrderDetailBean.isChecked = true;
        }
        activity.selectedCount = activity.orderDetails.size();
        // Only the beans were changed above, so rebinding is what updates each row's selected
        // look.
        activity.adapter.notifyDataSetChanged();
        activity.refreshButtons();
    }
}
