/*
 * Handles a tap in the scene filter. It stores the selected scene id in categoryParam rather than
 * queryParams, updates the filter UI, refreshes the scene adapter and resets the filter timer.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class ClothesSceneFilterListener implements ViewPositionCallback {
    final NewClothesHelper helper;

    ClothesSceneFilterListener(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onViewPositioned(View view, int i)
    {
        helper.categoryParam.sceneID = CustomizedBean.getSelectID(helper.sceneList);
        helper.updateFilterUi();
        helper.sceneFilterAdapter.notifyDataSetChanged();
        helper.resetFilterTimer();
    }
}
