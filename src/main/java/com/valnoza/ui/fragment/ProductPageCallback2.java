/*
 * Applies a page of category products to the clothes helper, with the type chosen at construction.
 * Type 1 replaces the list and hides the panel, 2 replaces it after a pull refresh, 3 appends a
 * load-more page, and 4 replaces it and sets load-more by emptiness. Every branch runs the
 * products through updateWishInfo with the dislike tags and stores pageInfo before redrawing.
 * Errors end the loading state that the same type started.
 */
package com.valnoza.ui.fragment;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtil;

class ProductPageCallback2 extends ResultSubscriber<CategoryInfoBean> {

	final int type;
	final NewClothesHelper helper;

	ProductPageCallback2(NewClothesHelper helper, int type) {
		this.helper = helper;
		this.type = type;
	}

	@Override
	public void onNext(CategoryInfoBean result) {
		handleProductPage(result);
	}

	public void handleProductPage(CategoryInfoBean categoryInfoBean) {
		// Set to -1 before any branch, so a refresh position stored earlier does not survive any
		// reload here.
		helper.gridSpacing.setRefreshPosition(-1);
		if (type == 1) {
			ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
			helper.pageInfo = categoryInfoBean.pageInfo;
			helper.productItems.clear();
			helper.productItems.addAll(categoryInfoBean.productList);
			helper.productAdapter.notifyDataSetChanged();
			// Only type 1 passes true here; types 2 and 4 pass false.
			helper.restartAutoLoad(true);
			if (helper.refreshCallback != null) {
				helper.refreshCallback.hidePanel();
			}
		} else if (type == 2) {
			ToastUtil.showAppToastView(ResourceUtils.getString(R.string.update_goods));
			ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
			helper.pageInfo = categoryInfoBean.pageInfo;
			helper.productItems.clear();
			helper.productItems.addAll(categoryInfoBean.productList);
			helper.productAdapter.notifyDataSetChanged();
			helper.restartAutoLoad(false);
			helper.refreshLayout.finishRefresh();
			helper.hideLoading();
		} else if (type == 3) {
			ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
			helper.pageInfo = categoryInfoBean.pageInfo;
			// Nothing is cleared, so the page is appended and pageInfo now describes the last page
			// loaded.
			helper.productItems.addAll(categoryInfoBean.productList);
			helper.productAdapter.notifyDataSetChanged();
			helper.productList.loadMoreComplete();
		} else if (type == 4) {
			ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
			helper.pageInfo = categoryInfoBean.pageInfo;
			helper.productItems.clear();
			helper.productItems.addAll(categoryInfoBean.productList);
			helper.productAdapter.notifyDataSetChanged();
			// An empty result turns load-more off, since there is no page to continue from.
			if (CommonUtils.isNotEmpty(helper.productItems)) {
				helper.productList.setMoreEnabled(true);
			} else {
				helper.productList.setMoreEnabled(false);
			}
			helper.restartAutoLoad(false);
			helper.hideLoading();
		}
	}

	@Override
	protected void onError(ResultException e) {
		if (type == 1) {
			// A failed first load asks the activity to refresh, rather than leaving the list
			// empty.
			helper.activity.refreshData();
		} else if (type == 2) {
			helper.refreshLayout.finishRefresh();
			helper.hideLoading();
		} else if (type == 3) {
			helper.productList.loadMoreComplete();
		} else if (type == 4) {
			helper.hideLoading();
		}
	}
}
