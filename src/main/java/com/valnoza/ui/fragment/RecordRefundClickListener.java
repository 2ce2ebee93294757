/*
 * Click handler for one purchase record that opens its refund detail via NavigationUtils, using
 * the buy fragment's activity.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.NavigationUtils;

class RecordRefundClickListener implements View.OnClickListener {
    final BuyRecordInjector binder;
    final RecordDetailBean record;

    RecordRefundClickListener(BuyRecordInjector binder, RecordDetailBean record) {
        this.binder = binder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        // Only orderId is passed here, unlike the order-detail listeners, which hand over the
        // whole record.
        NavigationUtils.openRefundDetailDefault(binder.buyFragment.mActivity, record.orderId);
    }
}
