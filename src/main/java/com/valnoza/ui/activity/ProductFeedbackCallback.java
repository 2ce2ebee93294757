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
        activity.loadingView.setVisibility(View.GONE);
        activity.loadingView.hideLoading();
        activity.pageInfo = productCommentTotilBean.pageInfo;
        // Appends to the existing comments instead of replacing them, while pageInfo is
        // overwritten with the newest response.
        activity.comments.addAll(productCommentTotilBean.feedbackList);
        activity.productAdapter.setPageInfo(activity.pageInfo);
        activity.productAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(ResultException e) {
        // The loading overlay is hidden on both success and error, so it does not stay up after a
        // failure.
        activity.loadingView.setVisibility(View.GONE);
        activity.loadingView.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
    }
}
