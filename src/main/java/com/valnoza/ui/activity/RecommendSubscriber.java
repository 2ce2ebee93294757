/*
 * Receives a CategoryInfoBean from a network request and copies its page info, products, sizes and
 * tags into the RecommendActivity's lists. It then refreshes the three adapters and ends the
 * loading state. A failed request instead asks the activity to refresh its data.
 */
package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.TagBean;
import com.valnoza.utils.CommonUtils;

class RecommendSubscriber extends ResultSubscriber {

    final RecommendActivity activity;

    RecommendSubscriber(RecommendActivity activity) {
        this.activity = activity;
    }

    /**
     * Each list is cleared before it is refilled, so an empty or null section in the response
     * leaves that list empty instead of keeping old entries. The adapters are notified only after
     * all three lists are rebuilt.
     */
    public void handleCategoryInfo(final CategoryInfoBean categoryInfoBean) {
        activity.pageInfo = categoryInfoBean.pageInfo;
        ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
        activity.productList.clear();
        if (CommonUtils.isNotEmpty(categoryInfoBean.productList))
            activity.productList.addAll(categoryInfoBean.productList);
        activity.sizeList.clear();
        if (CommonUtils.isNotEmpty(categoryInfoBean.productSize))
            activity.sizeList.addAll(CategoryCommonBean.getSizeList(YiApplication.getInstance(), categoryInfoBean.productSize));
        activity.tagList.clear();
        if (CommonUtils.isNotEmpty(categoryInfoBean.productTag))
            activity.tagList.addAll(TagBean.getCommonBean(categoryInfoBean.productTag));
        activity.sizeAdapter.notifyDataSetChanged();
        activity.tagAdapter.notifyDataSetChanged();
        activity.productAdapter.notifyDataSetChanged();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException responseThrowable) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        handleCategoryInfo((CategoryInfoBean) o);
    }
}
