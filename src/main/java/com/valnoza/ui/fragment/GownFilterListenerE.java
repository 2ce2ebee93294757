package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

/**
 * Same as the other filter listeners, except the row redrawn. customizedID always merges all five
 * filter rows.
 */
class GownFilterListenerE implements ViewPositionCallback {

    final GownFragment fragment;

    GownFilterListenerE(GownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemView, int layoutPosition) {
        fragment.categoryParam.customizedID = CategoryCommonBean.getAllSelectFilter(
                fragment.rowTwoItems, fragment.rowThreeItems, fragment.rowFourItems,
                fragment.rowFiveItems, fragment.rowSixItems);
        fragment.showContent2();
        // Only row three is redrawn; customizedID still reflects rows two to six.
        fragment.rowThreeAdapter.notifyDataSetChanged();
        fragment.reloadProducts();
    }
}
