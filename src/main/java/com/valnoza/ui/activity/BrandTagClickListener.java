/*
 * Handles a tap on a tag filter: it stores the selected tag id from tagCategories in
 * categoryParam, starts the refresh timer and redraws the tag list. The position argument is not
 * used, since the selection is read back from the list.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

class BrandTagClickListener implements ViewPositionCallback {

    final BrandActivity activity;

    BrandTagClickListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        activity.categoryParam.tagID = CategoryCommonBean.getSelectID(activity.tagCategories);
        activity.startRefreshTimer();
        activity.tagAdapter.notifyDataSetChanged();
    }
}
