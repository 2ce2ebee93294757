/*
 * Handles pull-to-refresh on the product list. Plain mode loads the next page as a type 2 refresh,
 * and filtered mode restarts from page 1.
 */
package com.valnoza.ui.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.valnoza.utils.ToastUtil;

class ClothesRefreshListener extends SimpleMultiPurposeListener {

	final NewClothesHelper helper;

	ClothesRefreshListener(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		if (!helper.filtering) {
			// With no page info a toast is shown as well. Both stop cases call finishRefresh
			// themselves, because no request is made that could end the refresh.
			if (helper.pageInfo == null) {
				ToastUtil.showAppToast("当前到顶了!");
				helper.refreshLayout.finishRefresh();
			} else if (helper.pageInfo.isBottom == 1) {
				helper.refreshLayout.finishRefresh();
			} else {
				int page = helper.pageInfo.page + 1;
				helper.loadProducts(page, 2);
			}
		} else {
			// Load-more is reset before page 1 is reloaded with 30 items, so an earlier
			// no-more-data state does not block paging.
			helper.productRecycler.resetLoadMore();
			helper.loadFilteredProducts(1, 30, 2);
		}
	}
}
