/*
 * On a color item click, this recomputes colorID from the selected entries in brandList, refreshes
 * the filter state and the price adapter, then starts the countdown.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class ColorItemClickListener implements ViewPositionCallback {

	final NewClothesHelper helper;

	ColorItemClickListener(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onViewPositioned(View v, int position) {
		helper.queryParams.colorID = CustomizedBean.getSelectID(helper.brandList);
		helper.updateFilterState();
		helper.priceAdapter.notifyDataSetChanged();
		helper.startCountDown();
	}
}
