package com.valnoza.ui.activity;

import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reposts itself every 5 seconds, gathering products from both sections for clearSkuSelection.
 */
class ProductUploadCheckRunnable implements Runnable {
    final NewProductDetailActivity activity;

    ProductUploadCheckRunnable(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!CommonUtils.isNotEmpty(activity.relatedProducts) && !CommonUtils.isNotEmpty(activity.recommendedProducts))
            return;
        ProductBean lastRelatedProduct = activity.relatedProducts.get(activity.relatedProducts.size() - 1);
        ProductBean lastRecommendProduct = activity.recommendedProducts.get(activity.recommendedProducts.size() - 1);
        List<ProductBean> uploadProducts = new ArrayList<>();
        // A section is gathered only when its last item is not both on screen and already
        // uploaded.
        if (!lastRelatedProduct.isShowInScreen || !lastRelatedProduct.isShowInUpload) {
            List<ProductBean> releatedProducts = ProductBean.getUploadProduct(activity.relatedProducts);
            uploadProducts.addAll(releatedProducts);
        }
        if (!lastRecommendProduct.isShowInScreen || !lastRecommendProduct.isShowInUpload) {
            List<ProductBean> recommendProducts = ProductBean.getUploadProduct(activity.recommendedProducts);
            uploadProducts.addAll(recommendProducts);
        }
        activity.clearSkuSelection(uploadProducts);
        activity.recyclerView.postDelayed(this, 5000);
    }
}
