/*
 * When a tag is picked in SearchPictureResultActivity, stores the selected id in paramBean.tagID,
 * starts the refresh countdown and redraws the tag chips.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

class TagSelectListener
    implements ViewPositionCallback
{

    final SearchPictureResultActivity activity;

    TagSelectListener(SearchPictureResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int i)
    {
        // The id comes from the current selection in tagList, not from position i.
        activity.paramBean.tagID = CategoryCommonBean.getSelectID(activity.tagList);
        activity.startRefreshCountdown();
        activity.tagAdapter.notifyDataSetChanged();
    }
}
