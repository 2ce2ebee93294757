package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;

class AutoScrollRunnable implements Runnable {

	final NewClothesHelper helper;

	AutoScrollRunnable(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		// It reposts itself every 5000 ms and stops once the list is empty or loadedCount reaches
		// the adapter count.
		if (CommonUtils.isNotEmpty(helper.productItems) && helper.loadedCount < helper.productAdapter.getItemCount()) {
			helper.loadVisibleProducts();
			helper.productList.postDelayed(this, 5000);
		}
	}
}
