/*
 * Replaces the activity's comments with the fetched first page, passes the page info to
 * productAdapter, stops the list loading indicator and then calls onCommentsLoaded. On error it
 * clears relatedLoaded, toasts the message and also stops the indicator.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductCommentTotilBean;
import com.valnoza.utils.ToastUtil;

class ProductCommentCallback extends ResultSubscriber<ProductCommentTotilBean> {

    final NewProductDetailActivity activity;

    ProductCommentCallback(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ProductCommentTotilBean productCommentTotilBean) {
        activity.pageInfo = productCommentTotilBean.pageInfo;
        // Clearing before addAll makes each response replace the shown comments instead of
        // appending to them.
        activity.comments.clear();
        activity.comments.addAll(productCommentTotilBean.feedbackList);
        activity.productAdapter.setPageInfo(activity.pageInfo);
        activity.productAdapter.notifyDataSetChanged();
        activity.recyclerView.hideLoading();
        activity.onCommentsLoaded();
    }

    @Override
    protected void onError(ResultException e) {
        activity.relatedLoaded = false;
        ToastUtil.showAppToast(e.getMsg());
        activity.recyclerView.hideLoading();
    }
}
