/*
 * Applies category products to the clothes helper by type. Type 1 replaces the list, 2 puts new
 * products above the current ones with a marker item between them, 3 appends, and 4 replaces and
 * hides loading. Wish info and pageInfo are updated first for every type.
 */
package com.valnoza.ui.fragment;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.core.AppConfig;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtil;

class ProductRefreshCallback extends ResultSubscriber<CategoryInfoBean> {
	final int type;
	final NewClothesHelper helper;

	ProductRefreshCallback(NewClothesHelper helper, int type) {
		this.helper = helper;
		this.type = type;
	}

	@Override
	public void onNext(CategoryInfoBean result) {
		handleProductRefresh(result);
	}

	public void handleProductRefresh(CategoryInfoBean categoryInfoBean) {
		ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
		helper.pageInfo = categoryInfoBean.pageInfo;
		if (type == 1) {
			helper.gridSpacing.setRefreshPosition(-1);
			helper.productItems.clear();
			helper.productItems.addAll(categoryInfoBean.productList);
			helper.productAdapter.notifyDataSetChanged();
			helper.restartAutoLoad(true);
			if (helper.refreshCallback != null) {
				helper.refreshCallback.hidePanel();
			}
		} else if (type == 2) {
			ToastUtil.showAppToastView(ResourceUtils.getString(R.string.update_goods));
			// Earlier markers are removed before a new one is added, so at most one marker from
			// here sits in the list.
			ProductBean.removeProductRefershPos(helper.productItems);
			helper.productItems.add(0, new ProductBean(true));
			// The marker is inserted at 0 first, then the new products go in front of it. With 6
			// new products the marker lands at index 6, the value passed to setRefreshPosition.
			helper.productItems.addAll(0, categoryInfoBean.productList);
			helper.gridSpacing.setRefreshPosition(categoryInfoBean.productList.size());
			helper.productAdapter.notifyDataSetChanged();
			helper.restartAutoLoad(false);
			helper.refreshLayout.finishRefresh();
		} else if (type == 3) {
			helper.productItems.addAll(categoryInfoBean.productList);
			helper.productAdapter.notifyDataSetChanged();
			helper.productList.loadMoreComplete();
		} else if (type == 4) {
			helper.gridSpacing.setRefreshPosition(-1);
			helper.productItems.clear();
			helper.productItems.addAll(categoryInfoBean.productList);
			helper.productAdapter.notifyDataSetChanged();
			helper.hideLoading();
			helper.restartAutoLoad(false);
		}
	}

	@Override
	protected void onError(ResultException e) {
		// A type 2 error only ends the refresh. Unlike the success path, nothing is inserted and
		// the refresh position is left as it was.
		if (type == 1) {
			helper.activity.refreshData();
		} else if (type == 2) {
			helper.refreshLayout.finishRefresh();
		} else if (type == 3) {
			helper.productList.loadMoreComplete();
		} else if (type == 4) {
			helper.hideLoading();
		}
	}
}
