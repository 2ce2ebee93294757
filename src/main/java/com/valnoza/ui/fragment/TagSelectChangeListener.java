/*
 * Handles a filter tag chosen in the filter layout. It mirrors the deselect listener, except that
 * the other tags are redrawn instead of the group tags. The scene group adapter is redrawn only
 * when resetSelectTag changes priceList.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.widget.CustomizedFilterListener;

class TagSelectChangeListener implements CustomizedFilterListener {

	final NewClothesHelper helper;

	TagSelectChangeListener(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onFilterSelected(View itemView, CustomizedBean bean) {
		if (CustomizedBean.resetSelectTag(bean, helper.priceList)) {
			helper.sceneGroupAdapter.notifyDataSetChanged();
		}
		helper.queryParams.tagID = CustomizedBean.getTagID(helper.priceList, helper.groupFilterList, helper.otherGroupList);
		helper.updateFilterState();
		helper.filterLayout.refreshOtherTags();
		helper.startCountDown();
	}
}
