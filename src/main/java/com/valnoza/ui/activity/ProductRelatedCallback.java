/*
 * Rebuilds the detail screen's related and recommended product lists from a recommendation
 * response, refreshes productDetailAdapter and schedules recommendRefreshRunnable 5 seconds later.
 * Errors only show a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductDetailRecommendBean;
import com.valnoza.utils.ToastUtil;

class ProductRelatedCallback extends ResultSubscriber<ProductDetailRecommendBean> {

    final NewProductDetailActivity activity;

    ProductRelatedCallback(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ProductDetailRecommendBean productDetailRecommendBean) {
        ProductBean.updateWishInfo(productDetailRecommendBean.recommendedProducts, AppConfig.wishList);
        ProductBean.updateWishInfo(productDetailRecommendBean.relatedProducts, AppConfig.wishList);
        activity.recommendBean = productDetailRecommendBean;
        // An empty ProductBean is placed at index 0 of each list ahead of the response items. The
        // span lookup and item decoration count it in each section's size, so 3 related products
        // give a size of 4.
        activity.relatedProductList.clear();
        activity.relatedProductList.add(new ProductBean());
        activity.relatedProductList.addAll(productDetailRecommendBean.relatedProducts);
        activity.recommendedProductList.clear();
        activity.recommendedProductList.add(new ProductBean());
        activity.recommendedProductList.addAll(productDetailRecommendBean.recommendedProducts);
        activity.productDetailAdapter.notifyDataSetChanged();
        activity.rvProductDetail.postDelayed(activity.recommendRefreshRunnable, 5000L);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }
}
