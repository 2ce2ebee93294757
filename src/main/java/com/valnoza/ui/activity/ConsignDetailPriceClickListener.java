/*
 * Click callback in ConsignDetailActivity that opens ConsignPriceConfirmActivity for the current
 * oid with the flag true. The clicked view and position are ignored.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;

class ConsignDetailPriceClickListener implements ViewPositionCallback {
    final ConsignDetailActivity activity;

    ConsignDetailPriceClickListener(ConsignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View v, int position) {
        //修改价格
        ConsignPriceConfirmActivity.start(activity.mActivity, activity.oid, true);
    }
}
