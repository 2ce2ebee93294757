package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.GoldProductBean;

class GoldProductSubscriber extends ResultSubscriber {
    final RecommendActivity activity;
    final int type;

    GoldProductSubscriber(RecommendActivity recommendactivity, int i) {
        activity = recommendactivity;
        type = i;
    }

    /**
     * The recommended products are always replaced, never appended. An empty result clears them.
     */
    public void handleGoldProducts(GoldProductBean goldproductbean) {
        activity.recommendList.clear();
        if (com.valnoza.utils.CommonUtils.isNotEmpty(goldproductbean.productList.productList))
            activity.recommendList.addAll(goldproductbean.productList.productList);
        activity.bindRecommendItems();
        // Only type 4 requests show the loading state that needs hiding.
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
