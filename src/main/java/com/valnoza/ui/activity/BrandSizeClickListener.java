/*
 * Handles a tap on a size filter: it stores the selected size id from sizeCategories in
 * categoryParam, starts the refresh timer and redraws the size list. The position argument is not
 * used, since the selection is read back from the list.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

class BrandSizeClickListener implements ViewPositionCallback {

    final BrandActivity activity;

    BrandSizeClickListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        activity.categoryParam.sizeID = CategoryCommonBean.getSelectSize(activity.sizeCategories);
        activity.startRefreshTimer();
        activity.sizeAdapter.notifyDataSetChanged();
    }
}
