/*
 * Each pass looks at the last item of relatedProductList and of recommendedProductList. It
 * collects upload products from a list only when that list's last item is not flagged both
 * isShowInScreen and isShowInUpload. If both lists are empty it returns without reposting, which
 * ends the cycle.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reposts itself every 5 seconds, gathering products from both sections for reportUploadedProducts.
 */
class ProductUploadCheckRunnable implements Runnable {
    final NewProductDetailActivity activity;

    ProductUploadCheckRunnable(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!CommonUtils.isNotEmpty(activity.relatedProductList) && !CommonUtils.isNotEmpty(activity.recommendedProductList))
            return;
        ProductBean lastRelatedProduct = CommonUtils.isNotEmpty(activity.relatedProductList) ? activity.relatedProductList.get(activity.relatedProductList.size() - 1) : null;
        ProductBean lastRecommendProduct = CommonUtils.isNotEmpty(activity.recommendedProductList) ? activity.recommendedProductList.get(activity.recommendedProductList.size() - 1) : null;
        List<ProductBean> uploadProducts = new ArrayList<>();
        // Example: a last related item with isShowInScreen true but isShowInUpload false still
        // triggers getUploadProduct for the whole related list.
        if (lastRelatedProduct != null && (!lastRelatedProduct.isShowInScreen || !lastRelatedProduct.isShowInUpload)) {
            List<ProductBean> releatedProducts = ProductBean.getUploadProduct(activity.relatedProductList);
            uploadProducts.addAll(releatedProducts);
        }
        if (lastRecommendProduct != null && (!lastRecommendProduct.isShowInScreen || !lastRecommendProduct.isShowInUpload)) {
            List<ProductBean> recommendProducts = ProductBean.getUploadProduct(activity.recommendedProductList);
            uploadProducts.addAll(recommendProducts);
        }
        // reportUploadedProducts is called even when uploadProducts is empty.
        activity.reportUploadedProducts(uploadProducts);
        activity.rvProductDetail.postDelayed(this, 5000);
    }
}
