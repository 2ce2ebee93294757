/*
 * Recomputes categoryParam.seasonID from what seasonItems holds when the callback fires, then
 * refreshes the summary and season adapter and restarts the idle timer; the clicked position is
 * not used.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class SeasonFilterClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    SeasonFilterClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        fragment.categoryParam.seasonID = CustomizedBean.getSelectID(fragment.seasonItems);
        fragment.updateFilterSummary();
        fragment.seasonFilterAdapter.notifyDataSetChanged();
        fragment.restartIdleTimer();
    }
}
