package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

/**
 * GownFragment
 */
class GownFilterListenerD implements ViewPositionCallback {

    final GownFragment fragment;

    GownFilterListenerD(GownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemView, int layoutPosition) {
        // customizedID combines the selections of the first to fifth rows, not just the row that was
        // tapped. Changing one row keeps the others' filters.
        fragment.queryParam.customizedID = CategoryCommonBean.getAllSelectFilter(
                fragment.firstRowList, fragment.secondRowList, fragment.thirdRowList,
                fragment.fourthRowList, fragment.fifthRowList);
        fragment.refreshFilterSelect();
        // Only the first row's adapter is redrawn; the other rows' views stay untouched.
        fragment.firstRowAdapter.notifyDataSetChanged();
        fragment.reloadProducts();
    }
}
