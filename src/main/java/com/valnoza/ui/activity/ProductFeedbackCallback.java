/*
 * Appends a fetched page of feedback to activity.commentList, stores its page info in commentPage
 * for productDetailAdapter, and refreshes the list. Success and error both hide the comment
 * loading view; an error only adds a toast.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductCommentTotilBean;
import com.valnoza.utils.ToastUtil;

class ProductFeedbackCallback extends ResultSubscriber<ProductCommentTotilBean> {

    final NewProductDetailActivity activity;

    ProductFeedbackCallback(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ProductCommentTotilBean productCommentTotilBean) {
        activity.lvCommentLoading.setVisibility(View.GONE);
        activity.lvCommentLoading.hideLoading();
        activity.commentPage = productCommentTotilBean.pageInfo;
        // addAll appends rather than replaces, so each successful page grows commentList, whose
        // size the item offset and span rules read.
        activity.commentList.addAll(productCommentTotilBean.feedbackList);
        activity.productDetailAdapter.setPageBean(activity.commentPage);
        activity.productDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(ResultException e) {
        activity.lvCommentLoading.setVisibility(View.GONE);
        activity.lvCommentLoading.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
    }
}
