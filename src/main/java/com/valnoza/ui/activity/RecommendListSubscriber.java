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
        activity.shortList = shortlistv2resultbean;
        ProductBean.updateWishInfo(shortlistv2resultbean.productList, AppConfig.dislikeTagList);
        ProductDetailActivity.access$6200(activity, shortlistv2resultbean.productList);
        activity.dataList.remove(activity.loadingBean);
        activity.dataList.addAll(shortlistv2resultbean.productList);
        activity.productAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(ResultException resultException) {
        // On failure loadingBean stays in the list with isLoading false. onRetryClick later sets
        // it back to true and reloads.
        activity.loadingBean.isLoading = false;
        activity.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNext(Object obj) {
        handleRecommendResult((ShortListV2ResultBean) obj);
    }
}
