/*
 * On a tap in this filter row, recomputes paramBean.customizedID, refreshes the selected-filter
 * display and sizeAdapter, and reloads products.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

class ShapeFilterListener implements ViewPositionCallback {
    
    final GownActivity activity;
    
    ShapeFilterListener(GownActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onViewPositioned(View positionedView, int viewPosition) {
        // The value is rebuilt from all five filter lists, not only the tapped row, and it is set
        // before the refresh and reload run.
        activity.paramBean.customizedID = CategoryCommonBean.getAllSelectFilter(activity.secondFilters, activity.thirdFilters, 
                activity.fourthFilters, activity.fourthRowFilters, activity.fifthRowFilters);
        activity.updateSelectedFilters();
        activity.sizeAdapter.notifyDataSetChanged();
        activity.reloadProducts();
    }
}
