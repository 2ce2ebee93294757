/*
 * Handles a tap in the season filter, which reads sizeList. The selected id becomes
 * queryParams.seasonID, then the filter state and accessory adapter refresh and the countdown
 * starts.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class ClothesSeasonFilterListener implements ViewPositionCallback {
    final NewClothesHelper helper;

    ClothesSeasonFilterListener(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onViewPositioned(View view, int i)
    {
        helper.queryParams.seasonID = CustomizedBean.getSelectID(helper.sizeList);
        helper.updateFilterState();
        helper.accessoryAdapter.notifyDataSetChanged();
        helper.startCountDown();
    }
}
