/*
 * Handles the inner-products response for the product detail screen's end-side drawer. On success
 * it hides the comment loading view, refreshes wish flags from AppConfig.wishList, fills
 * edgeProductList with at most innerMaxCount items, notifies edgeAdapter and opens the drawer if
 * it is closed. The lists stay unchanged when innerProducts is empty or innerMaxCount parses to
 * zero or less.
 */
package com.valnoza.ui.activity;

import androidx.core.view.GravityCompat;
import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductDetailRecommendBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class InnerProductDrawerCallback extends ResultSubscriber<ProductDetailRecommendBean> {

    final NewProductDetailActivity activity;

    InnerProductDrawerCallback(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ProductDetailRecommendBean productDetailRecommendBean) {
        activity.lvCommentLoading.hideLoading();
        activity.lvCommentLoading.setVisibility(View.GONE);
        if (CommonUtils.isNotEmpty(productDetailRecommendBean.innerProducts)) {
            ProductBean.updateWishInfo(productDetailRecommendBean.innerProducts, AppConfig.wishList);
            int maxCount = NumberParser.parseInt(productDetailRecommendBean.innerMaxCount);
            // The related edge list is emptied as well, so only inner products remain in the
            // drawer after this response.
            if (maxCount > 0) {
                activity.edgeRelatedProductList.clear();
                activity.edgeProductList.clear();
                // With innerMaxCount 3 and 5 products, subList(0, 3) keeps the first three; with 8
                // and 5, all five are added.
                if (maxCount <= productDetailRecommendBean.innerProducts.size()) {
                    activity.edgeProductList.addAll(productDetailRecommendBean.innerProducts.subList(0, maxCount));
                } else {
                    activity.edgeProductList.addAll(productDetailRecommendBean.innerProducts);
                }
                activity.edgeAdapter.notifyDataSetChanged();
                if (!activity.dlNewProductDetail.isDrawerOpen(GravityCompat.END)) {
                    activity.dlNewProductDetail.openDrawer(GravityCompat.END);
                }
            }
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
        activity.lvCommentLoading.hideLoading();
        activity.lvCommentLoading.setVisibility(View.GONE);
    }
}
