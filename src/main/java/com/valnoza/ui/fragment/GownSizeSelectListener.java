package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

/**
 * GownFragment
 */
class GownSizeSelectListener implements ViewPositionCallback {

    final GownFragment fragment;

    GownSizeSelectListener(GownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemView, int layoutPosition) {
        // sizeID is taken from the current row-one selection and stored before the reload runs.
        // categoryParam is the object passed to requestProducts.
        fragment.categoryParam.sizeID = CategoryCommonBean.getSelectSize(fragment.rowOneItems);
        fragment.showContent2();
        // Only row one is redrawn, because only its selection state changed.
        fragment.rowOneAdapter.notifyDataSetChanged();
        fragment.reloadProducts();
    }
}
