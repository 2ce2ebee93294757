/*
 * Passes the clicked position to resetOtherSelect on filterItems, then stores the resulting
 * selection as categoryParam.filterID, refreshes the summary and adapter, and restarts the idle
 * timer.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class OtherFilterClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    OtherFilterClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        // The reset must come before getSelectID so the stored ID reflects the click.
        CustomizedBean.resetOtherSelect(fragment.filterItems, viewPosition);
        fragment.categoryParam.filterID = CustomizedBean.getSelectID(fragment.filterItems);
        fragment.updateFilterSummary();
        fragment.filterFilterAdapter.notifyDataSetChanged();
        fragment.restartIdleTimer();
    }
}
