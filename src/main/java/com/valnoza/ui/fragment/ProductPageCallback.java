/*
 * Applies a recommendation page to DressFragment by loadType: 1 is a first load, 2 a refresh, 3 an
 * append and 4 a reload. Wish info and pageInfo are set once before the branch for all types, and
 * a refresh puts new products ahead of the old ones instead of replacing them. On error, each type
 * ends only its own UI state.
 */
package com.valnoza.ui.fragment;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;

class ProductPageCallback extends ResultSubscriber {
    final DressFragment fragment;
    final int loadType;

    ProductPageCallback(DressFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    public void handleProductPage(CategoryInfoBean response) {
        ProductBean.updateWishInfo(response.productList, AppConfig.dislikeTagList);
        fragment.pageInfo = response.pageInfo;
        if (loadType == 1) {
            // b(-1) runs only for types 1 and 4, the two that replace the list.
            fragment.gridSpacingDecoration.b(-1);
            fragment.products.clear();
            fragment.products.addAll(response.productList);
            fragment.productAdapter.notifyDataSetChanged();
            fragment.restartAutoScroll(true);
            fragment.showContent();
        } else if (loadType == 2) {
            // New products go on top, followed by a marker for the previous refresh position.
            ProductBean.removeProductRefershPos(fragment.products);
            // Example: with 10 old products and 6 new ones, the list becomes the 6 new products,
            // then the marker at index 6, then the 10 old ones; gridSpacingDecoration.b gets 6.
            ProductBean productBean = new ProductBean(true);
            fragment.products.add(0, productBean);
            fragment.products.addAll(0, response.productList);
            fragment.gridSpacingDecoration.b(response.productList.size());
            fragment.productAdapter.notifyDataSetChanged();
            fragment.restartAutoScroll(false);
            fragment.refreshLayout.finishRefresh();
        } else if (loadType == 3) {
            // The append keeps earlier pages; pageInfo, already set above, now holds this page for
            // the next load-more.
            fragment.products.addAll(response.productList);
            fragment.productAdapter.notifyDataSetChanged();
            fragment.productList.b();
        } else if (loadType == 4) {
            fragment.gridSpacingDecoration.b(-1);
            fragment.products.clear();
            fragment.products.addAll(response.productList);
            fragment.productAdapter.notifyDataSetChanged();
            fragment.hideLoading();
            fragment.restartAutoScroll(false);
        }
    }

    @Override
    protected void onError(ResultException e) {
        if (loadType == 1) {
            fragment.showError();
        } else if (loadType == 2) {
            fragment.refreshLayout.finishRefresh();
        } else if (loadType == 3) {
            // Type 3 calls productList.b() on both success and error.
            fragment.productList.b();
        } else if (loadType == 4) {
            fragment.hideLoading();
        }
    }

    @Override
    public void onNext(Object t) {
        CategoryInfoBean response = (CategoryInfoBean) t;
        handleProductPage(response);
    }
}
