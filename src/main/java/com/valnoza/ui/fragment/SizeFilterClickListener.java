/*
 * Recomputes categoryParam.sizeID from sizeItems with getSelectSize, then refreshes the summary,
 * redraws both the size header and size filter adapters, and restarts the idle timer; the clicked
 * position is not used.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class SizeFilterClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    SizeFilterClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        fragment.categoryParam.sizeID = CustomizedBean.getSelectSize(fragment.sizeItems);
        fragment.updateFilterSummary();
        fragment.sizeHeaderAdapter.notifyDataSetChanged();
        fragment.sizeFilterAdapter.notifyDataSetChanged();
        fragment.restartIdleTimer();
    }
}
