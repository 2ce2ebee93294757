/*
 * Handles a tap at position i in the seat filter. resetOtherSelect updates seatList for that
 * position and the selected id becomes filterID. Then the filter state and color list refresh.
 * startCountDown is called last, once queryParams is current.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class ClothesFilterResetListener implements ViewPositionCallback {
    final NewClothesHelper helper;

    ClothesFilterResetListener(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onViewPositioned(View view, int i)
    {
        CustomizedBean.resetOtherSelect(helper.seatList, i);
        helper.queryParams.filterID = CustomizedBean.getSelectID(helper.seatList);
        helper.updateFilterState();
        helper.colorAdapter.notifyDataSetChanged();
        helper.startCountDown();
    }
}
