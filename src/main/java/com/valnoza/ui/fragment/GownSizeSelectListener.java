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
        // queryParam is the object passed to loadProducts.
        fragment.queryParam.sizeID = CategoryCommonBean.getSelectSize(fragment.sizeList);
        fragment.refreshFilterSelect();
        // Only row one is redrawn, because only its selection state changed.
        fragment.sizeAdapter.notifyDataSetChanged();
        fragment.reloadProducts();
    }
}
