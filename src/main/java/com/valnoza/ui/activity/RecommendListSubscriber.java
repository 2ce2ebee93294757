/*
 * Replaces the recommendation loading row in ProductDetailActivity's detailItems with the fetched
 * products, after updating their wish info and reporting them as browsed. On error it leaves the
 * row in place with its loading state off.
 */
package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ShortListV2ResultBean;

class RecommendListSubscriber extends ResultSubscriber {
    final ProductDetailActivity activity;

    RecommendListSubscriber(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public void handleRecommendResult(ShortListV2ResultBean shortListV2ResultBean) {
        activity.shortListResult = shortListV2ResultBean;
        ProductBean.updateWishInfo(shortListV2ResultBean.productList, AppConfig.dislikeTagList);
        activity.uploadBrowsedProducts(shortListV2ResultBean.productList);
        // ProductCommentSubscriber adds the loading row last, so removing it and then appending
        // puts the products where it stood.
        activity.detailItems.remove(activity.recommendLoadingBean);
        activity.detailItems.addAll(shortListV2ResultBean.productList);
        activity.detailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(ResultException resultException) {
        // On failure recommendLoadingBean stays in the list with isLoading false. onRetryClick later sets
        // it back to true and reloads.
        activity.recommendLoadingBean.isLoading = false;
        activity.detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNext(Object obj) {
        handleRecommendResult((ShortListV2ResultBean) obj);
    }
}
