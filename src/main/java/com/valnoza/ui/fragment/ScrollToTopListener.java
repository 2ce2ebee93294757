/*
 * On click, jumps the product list to position 0, then starts the refresh layout's automatic
 * refresh.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;

class ScrollToTopListener implements ViewPositionCallback {

	final NewClothesHelper helper;

	ScrollToTopListener(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onViewPositioned(View v, int position) {
		helper.productRecycler.scrollToPosition(0);
		helper.refreshLayout.autoRefresh();
	}
}
