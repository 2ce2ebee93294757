/*
 * Handles a tap in the size filter. getSelectSize over goodsList becomes queryParams.sizeID, then
 * the filter state and both goods adapters refresh. The countdown starts only after the query is
 * updated.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class ClothesSizeFilterListener implements ViewPositionCallback {
    final NewClothesHelper helper;

    ClothesSizeFilterListener(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onViewPositioned(View view, int i)
    {
        helper.queryParams.sizeID = CustomizedBean.getSelectSize(helper.goodsList);
        helper.updateFilterState();
        helper.goodsGroupAdapter.notifyDataSetChanged();
        helper.goodsFilterAdapter.notifyDataSetChanged();
        helper.startCountDown();
    }
}
