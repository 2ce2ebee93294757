package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.ui.bean.SaleOrderDetailListBean;

class DressSaleActivity$1 implements View.OnClickListener {
    final DressSaleActivity activity;

    DressSaleActivity$1(DressSaleActivity activity) {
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
        activity.adapter.notifyDataSetChanged();
        activity.refreshButtons();
    }
}
