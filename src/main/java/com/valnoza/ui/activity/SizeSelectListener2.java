/*
 * When a size is picked in SearchPictureResultActivity, copies the selected size from sizeList
 * into paramBean.sizeID, starts the refresh countdown and redraws the size chips.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CategoryCommonBean;

class SizeSelectListener2 implements ViewPositionCallback
{

    final SearchPictureResultActivity activity;

    SizeSelectListener2(SearchPictureResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position)
    {
        this.activity.paramBean.sizeID = CategoryCommonBean.getSelectSize(this.activity.sizeList);
        // The reload is not started here directly; it waits on startRefreshCountdown instead.
        this.activity.startRefreshCountdown();
        this.activity.sizeAdapter.notifyDataSetChanged();
    }
}
