/*
 * Recomputes queryParams.colorID from whatever is selected in seatItems when the callback fires,
 * then refreshes the filter bar and bottom adapter and calls showContent2; the clicked position
 * itself is not used.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class ColorFilterClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    ColorFilterClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        fragment.queryParams.colorID = CustomizedBean.getSelectID(fragment.seatItems);
        fragment.updateFilterBar();
        fragment.bottomFilterAdapter.notifyDataSetChanged();
        fragment.showContent2();
    }
}
