/*
 * On a tap in the size row, sets paramBean.sizeID from sceneFilters, refreshes the selected-filter
 * display and firstRowAdapter, and reloads products.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

/**
 * 尺码筛选监听器
 */
class SizeSelectListener implements ViewPositionCallback {
    
    final GownActivity activity;
    
    SizeSelectListener(GownActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onViewPositioned(View positionedView, int viewPosition) {
        // Only sizeID changes here; customizedID keeps its current value.
        activity.paramBean.sizeID = CategoryCommonBean.getSelectSize(activity.sceneFilters);
        activity.updateSelectedFilters();
        activity.firstRowAdapter.notifyDataSetChanged();
        activity.reloadProducts();
    }
}
