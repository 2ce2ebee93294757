package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

/**
 * Recomputes sizeID from all category items. The tapped position is ignored, so the selections are
 * read as they already stand.
 */
class SizeFilterClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    SizeFilterClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        fragment.queryParams.sizeID = CustomizedBean.getSelectSize(fragment.categoryItems);
        fragment.updateFilterBar();
        fragment.categoryAdapter.notifyDataSetChanged();
        fragment.gFilterAdapter.notifyDataSetChanged();
        fragment.showContent2();
    }
}
