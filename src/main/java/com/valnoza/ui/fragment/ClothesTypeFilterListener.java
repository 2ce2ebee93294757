/*
 * Handles a tap on a type tab in the clothes filter. The selected type id goes into queryParams,
 * the dependent other-groups are rebuilt and tagID is recomputed. Then the adapters refresh and
 * the countdown starts.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.CustomizedFilterBean;

class ClothesTypeFilterListener implements ViewPositionCallback {
    final NewClothesHelper helper;

    ClothesTypeFilterListener(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onViewPositioned(View view, int i)
    {
        // Only a tab that is not already selected scrolls the tab strip to position i.
        if(!view.isSelected())
        {
            helper.scrollTypeTabTo(i);
        }
        helper.queryParams.typeID = CustomizedBean.getSelectID(helper.styleList);
        CustomizedFilterBean.getOtherGroupSelect(helper.otherGroupList, helper.selectedGroupList, helper.styleList);
        helper.filterLayout.setTopGroups(helper.otherGroupList);
        // Must come after otherGroupList is rebuilt, because tagID reads it.
        helper.queryParams.tagID = CustomizedBean.getTagID(helper.priceList, helper.groupFilterList, helper.otherGroupList);
        helper.updateFilterState();
        helper.styleGroupAdapter.notifyDataSetChanged();
        helper.styleFilterAdapter.notifyDataSetChanged();
        helper.startCountDown();
    }
}
