/*
 * Removes a tapped tag from the row of selected filter tags. The CustomizedBean is taken out of
 * selectedTabs and deselected. The first filter list that contains it decides which adapters
 * refresh and which queryParams field is recomputed from that list. After any removal the filter
 * state refreshes and the countdown restarts, so each branch must leave queryParams current before
 * that point.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.CustomizedFilterBean;

class ClothesFilterTagClickListener implements ViewPositionCallback {
    final NewClothesHelper helper;

    ClothesFilterTagClickListener(NewClothesHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onViewPositioned(View view, int i)
    {
        // Any exception, such as an index outside selectedTabs or a failed cast, ends the handler
        // silently, and the steps after it are not done.
        try
        {
            CustomizedBean customizedBean = (CustomizedBean)helper.selectedTabs.get(i);
            // A tag whose filterName equals this fixed string is never removed here; tapping it
            // does nothing.
            if(!customizedBean.filterName.equals("\u5305\u6708\u5355\u54C1"))
            {
                helper.selectedTabs.remove(i);
                // Cleared before the branches below recompute ids from the lists.
                customizedBean.isSelected = false;
                // Refresh the group the removed tag belongs to and its query parameter
                if(CustomizedBean.isExit(customizedBean, helper.goodsList))
                {
                    helper.goodsGroupAdapter.notifyDataSetChanged();
                    helper.goodsFilterAdapter.notifyDataSetChanged();
                    helper.queryParams.sizeID = CustomizedBean.getSelectSize(helper.goodsList);
                } else
                if(CustomizedBean.isExit(customizedBean, helper.styleList))
                {
                    helper.styleGroupAdapter.notifyDataSetChanged();
                    helper.styleFilterAdapter.notifyDataSetChanged();
                    helper.queryParams.typeID = CustomizedBean.getSelectID(helper.styleList);
                    // A type change also rebuilds otherGroupList from selectedGroupList and
                    // styleList and resets the top groups. tagID is recomputed after that because
                    // it reads otherGroupList.
                    CustomizedFilterBean.getOtherGroupSelect(helper.otherGroupList, helper.selectedGroupList, helper.styleList);
                    helper.filterLayout.setTopGroups(helper.otherGroupList);
                    helper.queryParams.tagID = CustomizedBean.getTagID(helper.priceList, helper.groupFilterList, helper.otherGroupList);
                } else
                if(CustomizedBean.isExit(customizedBean, helper.sceneList))
                {
                    helper.sceneFilterAdapter.notifyDataSetChanged();
                    helper.queryParams.sceneID = CustomizedBean.getSelectID(helper.sceneList);
                } else
                if(CustomizedBean.isExit(customizedBean, helper.sizeList))
                {
                    helper.accessoryAdapter.notifyDataSetChanged();
                    helper.queryParams.seasonID = CustomizedBean.getSelectID(helper.sizeList);
                } else
                if(CustomizedBean.isExit(customizedBean, helper.seatList))
                {
                    helper.colorAdapter.notifyDataSetChanged();
                    helper.queryParams.filterID = CustomizedBean.getSelectID(helper.seatList);
                } else
                if(CustomizedBean.isExit(customizedBean, helper.brandList))
                {
                    helper.priceAdapter.notifyDataSetChanged();
                    helper.queryParams.colorID = CustomizedBean.getSelectID(helper.brandList);
                } else
                if(CustomizedBean.isExit(customizedBean, helper.priceList))
                {
                    helper.tagGroupAdapter.notifyDataSetChanged();
                    // When resetSelectTag returns true, both group rows collapse before tagID is
                    // recomputed.
                    if(CustomizedBean.resetSelectTag(customizedBean, helper.groupFilterList, helper.otherGroupList))
                    {
                        helper.filterLayout.collapseBottomGroups();
                        helper.filterLayout.collapseTopGroups();
                    }
                    helper.queryParams.tagID = CustomizedBean.getTagID(helper.priceList, helper.groupFilterList, helper.otherGroupList);
                } else
                if(CustomizedBean.isExit(customizedBean, helper.otherList))
                {
                    helper.sceneGroupAdapter.notifyDataSetChanged();
                    helper.queryParams.seatID = CustomizedBean.getSelectID(helper.otherList);
                } else
                {
                    // A tag found in no list is treated as a group tag: both group rows collapse
                    // and only tagID is recomputed.
                    helper.filterLayout.collapseBottomGroups();
                    helper.filterLayout.collapseTopGroups();
                    helper.queryParams.tagID = CustomizedBean.getTagID(helper.priceList, helper.groupFilterList, helper.otherGroupList);
                }
                // Runs after whichever branch matched, once that branch's queryParams field has
                // been recomputed.
                helper.updateFilterState();
                helper.startCountDown();
            }
        }
        catch(Exception exception)
        {
        }
    }
}
