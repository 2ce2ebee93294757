/*
 * On a seat item click, this recomputes seatID from the selected entries in otherList, refreshes
 * the filter state and the season adapter, then starts the countdown.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class SeatItemClickListener implements ViewPositionCallback {

	final NewClothesHelper helper;

	SeatItemClickListener(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onViewPositioned(View v, int position) {
		helper.queryParams.seatID = CustomizedBean.getSelectID(helper.otherList);
		helper.updateFilterState();
		helper.seasonAdapter.notifyDataSetChanged();
		helper.startCountDown();
	}
}
