/*
 * Picks the next page to fetch when the product list asks for more, using load type 3 in both
 * plain and filtered mode.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.OnLoadMoreListener;

class ClothesLoadMoreListener implements OnLoadMoreListener {

	final NewClothesHelper helper;

	ClothesLoadMoreListener(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onLoadMore() {
		if (!helper.filtering) {
			// Plain mode stops when there is no page info or isBottom is 1. Otherwise it asks for
			// page + 1, so page 4 loads page 5.
			if (helper.pageInfo == null || helper.pageInfo.isBottom == 1) {
				helper.productRecycler.noMoreData();
			} else {
				int page = helper.pageInfo.page + 1;
				helper.loadProducts(page, 3);
			}
		} else {
			if (helper.pageInfo == null) {
				helper.productRecycler.noMoreData();
			} else {
				int page = helper.pageInfo.page;
				// Filtered mode stops once page reaches totalPage, for example 3 of 3, and reuses
				// the previous count as the page size.
				if (page >= helper.pageInfo.totalPage) {
					helper.productRecycler.noMoreData();
				} else {
					helper.loadFilteredProducts(page + 1, helper.pageInfo.count, 3);
				}
			}
		}
	}
}
