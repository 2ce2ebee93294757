/*
 * Two callbacks, each handed the loading holder that triggered it.
 */
package com.valnoza.ui.holder;

public interface ProductRecommendLoadingListener {
    void onLoadMore(ProductDetailRecommendLoadingHolder holder);

    void onRetry(ProductDetailRecommendLoadingHolder holder);
}
