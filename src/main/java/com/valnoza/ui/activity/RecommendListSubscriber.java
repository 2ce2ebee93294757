package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ShortListV2ResultBean;

class RecommendListSubscriber extends ResultSubscriber {
    final ProductDetailActivity activity;

    RecommendListSubscriber(ProductDetailActivity productdetailactivity) {
        activity = productdetailactivity;
    }

    /**
     * The loading placeholder is removed before the products are appended, so the products take
     * its place at the end of the list.
     */
    public void handleRecommendResult(ShortListV2ResultBean shortlistv2resultbean) {
        activity.shortListResult = shortlistv2resultbean;
        ProductBean.updateWishInfo(shortlistv2resultbean.productList, AppConfig.dislikeTagList);
        activity.uploadBrowsedProducts(shortlistv2resultbean.productList);
        activity.detailItems.remove(activity.recommendLoadingBean);
        activity.detailItems.addAll(shortlistv2resultbean.productList);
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
