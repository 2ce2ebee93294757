/*
 * Handles a click on a priceList item. resetSelectTag checks it against the group and other lists,
 * and both tag rows are redrawn on a change. tagID is rebuilt from all three lists before the
 * filter state updates and the countdown starts.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class TagItemClickListener implements ViewPositionCallback {

	final NewClothesHelper helper;

	TagItemClickListener(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onViewPositioned(View v, int position) {
		// The position must index priceList, and the item there must be a CustomizedBean for the
		// cast to succeed.
		CustomizedBean bean = (CustomizedBean) helper.priceList.get(position);
		if (CustomizedBean.resetSelectTag(bean, helper.groupFilterList, helper.otherGroupList)) {
			helper.filterLayout.refreshOtherTags();
			helper.filterLayout.refreshGroupTags();
		}
		helper.queryParams.tagID = CustomizedBean.getTagID(helper.priceList, helper.groupFilterList, helper.otherGroupList);
		helper.sceneGroupAdapter.notifyDataSetChanged();
		helper.updateFilterState();
		helper.startCountDown();
	}
}
