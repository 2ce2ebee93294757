/*
 * When a size is picked in SearchProductResultActivity, writes the selected size into
 * categoryParam.sizeID, redraws the size chips and reloads the results with the new filter.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

class ProductResultSizeListener
        implements ViewPositionCallback
{

    final SearchProductResultActivity activity;

    ProductResultSizeListener(SearchProductResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int i)
    {
        // The value comes from the current selection in sizeList, not from the clicked position i.
        this.activity.categoryParam.sizeID = CategoryCommonBean.getSelectSize(this.activity.sizeList);
        this.activity.sizeAdapter.notifyDataSetChanged();
        this.activity.reloadWithFilter();
    }
}
