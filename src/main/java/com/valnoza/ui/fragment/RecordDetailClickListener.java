/*
 * Click handler for one purchase record that opens its order detail, reaching the host activity
 * through the injector's buy fragment.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.NavigationUtils;

class RecordDetailClickListener implements View.OnClickListener {
    final BuyRecordInjector binder;
    final RecordDetailBean record;

    RecordDetailClickListener(BuyRecordInjector binder, RecordDetailBean record) {
        this.binder = binder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        // The whole record is handed over, and the activity is read at click time.
        NavigationUtils.openOrderDetail(binder.buyFragment.mActivity, record);
    }
}
