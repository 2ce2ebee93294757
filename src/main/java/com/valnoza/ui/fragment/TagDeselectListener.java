/*
 * Handles a filter tag chosen in the filter layout. The scene group adapter is redrawn only when
 * resetSelectTag changes priceList. Then tagID is rebuilt from all three lists, the filter state
 * updates, the group tags are redrawn and the countdown starts.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.widget.CustomizedFilterListener;

class TagDeselectListener implements CustomizedFilterListener {
	final NewClothesHelper helper;

	TagDeselectListener(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onFilterSelected(View itemView, CustomizedBean bean) {
		if (CustomizedBean.resetSelectTag(bean, helper.priceList)) {
			helper.sceneGroupAdapter.notifyDataSetChanged();
		}
		helper.queryParams.tagID = CustomizedBean.getTagID(helper.priceList, helper.groupFilterList, helper.otherGroupList);
		helper.updateFilterState();
		helper.filterLayout.refreshGroupTags();
		helper.startCountDown();
	}
}
