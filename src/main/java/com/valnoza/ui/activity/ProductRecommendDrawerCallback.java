/*
 * Fills the end-side drawer from a recommendation response and opens it when there is something to
 * show. It hides the comment loading view, refreshes wish flags on all three product lists and
 * stores the bean in recommendBean. It then rebuilds edgeProductList from innerProducts and
 * edgeRelatedProductList from relatedProducts capped at maxCount. Errors only toast and hide the
 * loading view.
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

class ProductRecommendDrawerCallback extends ResultSubscriber<ProductDetailRecommendBean> {

    final NewProductDetailActivity activity;

    ProductRecommendDrawerCallback(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ProductDetailRecommendBean productDetailRecommendBean) {
        activity.lvCommentLoading.hideLoading();
        activity.lvCommentLoading.setVisibility(View.GONE);
        ProductBean.updateWishInfo(productDetailRecommendBean.recommendedProducts, AppConfig.wishList);
        ProductBean.updateWishInfo(productDetailRecommendBean.relatedProducts, AppConfig.wishList);
        ProductBean.updateWishInfo(productDetailRecommendBean.innerProducts, AppConfig.wishList);
        activity.recommendBean = productDetailRecommendBean;
        // An empty innerProducts leaves the previous edgeProductList in place rather than clearing
        // it.
        if (CommonUtils.isNotEmpty(productDetailRecommendBean.innerProducts)) {
            activity.edgeProductList.clear();
            activity.edgeProductList.addAll(productDetailRecommendBean.innerProducts);
        }
        int maxCount = NumberParser.parseInt(productDetailRecommendBean.maxCount);
        // A maxCount of zero or less leaves edgeRelatedProductList untouched. With maxCount 4 and
        // 10 related products, only the first four are kept.
        if (maxCount > 0) {
            activity.edgeRelatedProductList.clear();
            if (maxCount <= productDetailRecommendBean.relatedProducts.size()) {
                activity.edgeRelatedProductList.addAll(productDetailRecommendBean.relatedProducts.subList(0, maxCount));
            } else {
                activity.edgeRelatedProductList.addAll(productDetailRecommendBean.relatedProducts);
            }
        }
        activity.edgeAdapter.notifyDataSetChanged();
        // The drawer is opened only when at least one edge list has items, so a response with
        // nothing to show does not open it.
        if ((CommonUtils.isNotEmpty(activity.edgeProductList) || CommonUtils.isNotEmpty(activity.edgeRelatedProductList))
                && !activity.dlNewProductDetail.isDrawerOpen(GravityCompat.END)) {
            activity.dlNewProductDetail.openDrawer(GravityCompat.END);
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
        activity.lvCommentLoading.hideLoading();
        activity.lvCommentLoading.setVisibility(View.GONE);
    }
}
