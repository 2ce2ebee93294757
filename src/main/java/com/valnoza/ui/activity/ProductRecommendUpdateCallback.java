/*
 * Loads related and recommended products into the detail list and the drawer, then schedules
 * uploadCheckRunnable. On success it refreshes wish flags, stores recommendBean, rebuilds
 * relatedProducts and recommendedProducts, notifies productAdapter and finishes load-more, then
 * fills the drawer lists and notifies drawerAdapter. On error it clears recommendLoaded, so the
 * next load-more event calls loadRecommendedProducts again, and hides the loading indicator.
 */
package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductDetailRecommendBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class ProductRecommendUpdateCallback extends ResultSubscriber<ProductDetailRecommendBean> {

    final NewProductDetailActivity activity;

    ProductRecommendUpdateCallback(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ProductDetailRecommendBean productDetailRecommendBean) {
        ProductBean.updateWishInfo(productDetailRecommendBean.recommendedProducts, AppConfig.wishList);
        ProductBean.updateWishInfo(productDetailRecommendBean.relatedProducts, AppConfig.wishList);
        ProductBean.updateWishInfo(productDetailRecommendBean.innerProducts, AppConfig.wishList);
        activity.recommendBean = productDetailRecommendBean;
        activity.relatedProducts.clear();
        // An empty ProductBean at index 0 comes before the response items, so 6 related products
        // give a list of 7.
        activity.relatedProducts.add(new ProductBean());
        activity.relatedProducts.addAll(productDetailRecommendBean.relatedProducts);
        activity.recommendedProducts.clear();
        activity.recommendedProducts.add(new ProductBean());
        activity.recommendedProducts.addAll(productDetailRecommendBean.recommendedProducts);
        activity.productAdapter.notifyDataSetChanged();
        activity.recyclerView.finishLoadMore();
        // An empty innerProducts keeps the earlier drawerInnerProducts.
        if (CommonUtils.isNotEmpty(productDetailRecommendBean.innerProducts)) {
            activity.drawerInnerProducts.clear();
            activity.drawerInnerProducts.addAll(productDetailRecommendBean.innerProducts);
        }
        int maxCount = NumberParser.parseInt(productDetailRecommendBean.maxCount);
        // A maxCount of zero or less keeps the previous drawerRelatedProducts. With maxCount 3 and
        // 2 related products, both are added.
        if (maxCount > 0) {
            activity.drawerRelatedProducts.clear();
            if (maxCount <= productDetailRecommendBean.relatedProducts.size()) {
                activity.drawerRelatedProducts.addAll(productDetailRecommendBean.relatedProducts.subList(0, maxCount));
            } else {
                activity.drawerRelatedProducts.addAll(productDetailRecommendBean.relatedProducts);
            }
        }
        activity.drawerAdapter.notifyDataSetChanged();
        // The first check runs 5 seconds after the lists and adapters have been updated.
        activity.recyclerView.postDelayed(activity.uploadCheckRunnable, 5000L);
    }

    @Override
    protected void onError(ResultException e) {
        activity.recommendLoaded = false;
        ToastUtil.showAppToast(e.getMsg());
        activity.recyclerView.hideLoading();
    }
}
