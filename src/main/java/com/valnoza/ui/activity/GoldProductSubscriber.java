/*
 * Replaces RecommendActivity's recommendList with the products of a gold-product reply and rebinds
 * them. Type 4 also hides the loading view, both on success and on error.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.GoldProductBean;

class GoldProductSubscriber extends ResultSubscriber {
    final RecommendActivity activity;
    final int type;

    GoldProductSubscriber(RecommendActivity activity, int i) {
        this.activity = activity;
        type = i;
    }

    public void handleGoldProducts(GoldProductBean goldProductBean) {
        // The list is cleared even when the reply has no products, so bindRecommendItems then sees
        // an empty list.
        activity.recommendList.clear();
        if (com.valnoza.utils.CommonUtils.isNotEmpty(goldProductBean.productList.productList))
            activity.recommendList.addAll(goldProductBean.productList.productList);
        activity.bindRecommendItems();
        if (4 == type)
            activity.hideLoading();
    }

    @Override
    protected void onError(ResultException resultException) {
        if (4 == type)
            activity.hideLoading();
    }

    @Override
    public void onNext(Object obj) {
        handleGoldProducts((GoldProductBean) obj);
    }
}
