/*
 * When a size is tapped, puts the selected size from sizeItems into the search filters, redraws
 * the size bar and reloads products with the new filter.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

/**
 * 选择尺码
 */
class SearchGownResultSizeSelectListener implements ViewPositionCallback {
    SearchGownResultSizeSelectListener(SearchGownResultActivity activity) {
        this.activity = activity;
    }

    final SearchGownResultActivity activity;

    @Override
    public void onViewPositioned(View view, int position) {
        activity.paramBean.sizeID = CategoryCommonBean.getSelectSize(activity.sizeItems);
        activity.sizeAdapter.notifyDataSetChanged();
        activity.reloadProducts();
    }
}
