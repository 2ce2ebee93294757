/*
 * When a tag is picked in SearchProductResultActivity, writes the selected id into
 * categoryParam.tagID, redraws the tag chips and reloads the results with the new filter.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

class ProductResultTagListener
        implements ViewPositionCallback
{

    final SearchProductResultActivity activity;

    ProductResultTagListener(SearchProductResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int i)
    {
        // The id comes from the current selection in tagList, not from the clicked position i.
        this.activity.categoryParam.tagID = CategoryCommonBean.getSelectID(this.activity.tagList);
        this.activity.tagAdapter.notifyDataSetChanged();
        this.activity.reloadWithFilter();
    }
}
