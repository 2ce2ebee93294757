/*
 * Click handler for one purchase record that opens its order detail, reaching the host activity
 * through the injector's buy fragment.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.NavigationUtils;

class RecordDetailAltClickListener implements View.OnClickListener {
    final BuyRecordInjector binder;
    final RecordDetailBean record;

    RecordDetailAltClickListener(BuyRecordInjector binder, RecordDetailBean record) {
        this.binder = binder;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        // The activity is looked up at click time, not when the listener is built.
        NavigationUtils.openOrderDetail(binder.buyFragment.mActivity, record);
    }
}
