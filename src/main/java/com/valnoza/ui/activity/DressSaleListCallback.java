/*
 * Replaces DressSaleActivity's order list with a fetched SaleOrderDetailListBean and refreshes the
 * adapter, buttons, counter and loading state.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SaleOrderDetailListBean;
import com.valnoza.utils.CommonUtils;

class DressSaleListCallback extends ResultSubscriber {

    final DressSaleActivity dressSaleActivity;

    DressSaleListCallback(DressSaleActivity activity) {
        dressSaleActivity = activity;
    }

    public void handleOrderList(SaleOrderDetailListBean bean) {
        // The list and selectedCount are reset before filling, so no earlier selection survives a
        // reload.
        dressSaleActivity.orderDetails.clear();
        dressSaleActivity.selectedCount = 0;
        if (CommonUtils.isNotEmpty(bean.orderDetailList)) {
            dressSaleActivity.orderDetails.addAll(bean.orderDetailList);
            dressSaleActivity.bottomBar.setVisibility(View.GONE);
            // totalCount changes only for a non-empty list; an empty response keeps its previous
            // value.
            dressSaleActivity.totalCount = dressSaleActivity.orderDetails.size();
        } else {
            dressSaleActivity.bottomBar.setVisibility(View.VISIBLE);
        }
        dressSaleActivity.adapter.notifyDataSetChanged();
        dressSaleActivity.refreshButtons();
        // Fires countText's click listener from code, after the buttons are refreshed.
        dressSaleActivity.countText.callOnClick();
        dressSaleActivity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        // Code 105 shows the bottom bar and ends loading; any other error calls refreshData.
        if (e.getCode() == 105) {
            dressSaleActivity.bottomBar.setVisibility(View.VISIBLE);
            dressSaleActivity.endNetAssessData();
        } else {
            dressSaleActivity.refreshData();
        }
    }

    @Override
    public void onNext(Object saleOrderDetailListBean) {
        this.handleOrderList((SaleOrderDetailListBean) saleOrderDetailListBean);
    }
}
