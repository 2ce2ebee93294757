package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class TagClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    TagClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        // The position indexes fitItems directly, so it must be in range or get throws.
        CustomizedBean tag = fragment.fitItems.get(viewPosition);
        // When resetSelectTag returns true, the filter layout is refreshed before tagID is
        // recomputed from the new state.
        boolean isClose = CustomizedBean.resetSelectTag(tag, fragment.mainFilterGroups, fragment.selectedFilterGroups);
        if (isClose) {
            fragment.filterLayout.b();
            fragment.filterLayout.a();
        }
        fragment.queryParams.tagID = CustomizedBean.getTagID(fragment.fitItems, fragment.mainFilterGroups, fragment.selectedFilterGroups);
        fragment.fitAdapter.notifyDataSetChanged();
        fragment.updateFilterBar();
        fragment.showContent2();
    }
}
