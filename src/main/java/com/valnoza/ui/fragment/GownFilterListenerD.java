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
        // customizedID combines the selections of rows two through six, not just the row that was
        // tapped. Changing one row keeps the others' filters.
        fragment.categoryParam.customizedID = CategoryCommonBean.getAllSelectFilter(
                fragment.rowTwoItems, fragment.rowThreeItems, fragment.rowFourItems,
                fragment.rowFiveItems, fragment.rowSixItems);
        fragment.showContent2();
        // Only row two's adapter is redrawn; the other rows' views stay untouched.
        fragment.rowTwoAdapter.notifyDataSetChanged();
        fragment.reloadProducts();
    }
}
