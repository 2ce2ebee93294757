package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;

class AutoScrollRunnable implements Runnable {

	final NewClothesHelper helper;

	AutoScrollRunnable(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		// It reposts itself every 5000 ms and stops once the list is empty or exposedPosition reaches
		// the adapter count.
		if (CommonUtils.isNotEmpty(helper.products) && helper.exposedPosition < helper.productAdapter.getItemCount()) {
			helper.reportExposure();
			helper.productRecycler.postDelayed(this, 5000);
		}
	}
}
