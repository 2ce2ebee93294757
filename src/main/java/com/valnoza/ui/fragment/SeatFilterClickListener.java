package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

/**
 * seatID is computed from seatItems, the same list the chip-removal handler uses for seatID.
 */
class SeatFilterClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    SeatFilterClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        fragment.categoryParam.seatID = CustomizedBean.getSelectID(fragment.seatItems);
        fragment.updateFilterSummary();
        fragment.seatFilterAdapter.notifyDataSetChanged();
        fragment.restartIdleTimer();
    }
}
