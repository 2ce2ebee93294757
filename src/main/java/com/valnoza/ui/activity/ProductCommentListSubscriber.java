/*
 * Applies a comment-page reply to ProductCommentListActivity according to pageType. Mode 1 fills
 * the list on first load, 2 replaces it on refresh, and 3 appends a further page. For these three
 * modes, each success and each error ends its own loading indicator, so the view does not stay in
 * a loading state.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductCommentTotilBean;
import com.valnoza.utils.ToastUtil;

class ProductCommentListSubscriber extends ResultSubscriber {

    final ProductCommentListActivity activity;
    final int pageType;

    ProductCommentListSubscriber(ProductCommentListActivity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    public void handleComments(ProductCommentTotilBean sourceBean) {
        // pageInfo is taken from every non-null reply, whatever the mode, so
        // ProductCommentListLoadMoreListener compares against the latest page and total.
        if (sourceBean != null) {
            activity.pageInfo = sourceBean.pageInfo;
        }
        if (pageType == 1) {//首次加载
            if (sourceBean != null) {
                activity.comments.addAll(sourceBean.feedbackList);
                activity.adapter.notifyDataSetChanged();
                // Only the first load updates the score display.
                activity.updateScoreDisplay();
            }
            activity.endNetAssessData();
        } else if (pageType == 3) {//分页
            if (sourceBean != null) {
                activity.comments.addAll(sourceBean.feedbackList);
                activity.adapter.notifyDataSetChanged();
            }
            activity.recyclerView.loadMoreComplete();
        } else if (pageType == 2) {//刷新
            if (sourceBean != null) {
                // Clearing before adding makes a refresh replace the list instead of doubling it.
                activity.comments.clear();
                activity.comments.addAll(sourceBean.feedbackList);
                activity.adapter.notifyDataSetChanged();
            }
            activity.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onError(ResultException e) {
        if (pageType == 1) {
            activity.endNetAssessData();
        } else if (pageType == 3) {
            activity.recyclerView.loadMoreComplete();
        } else if (pageType == 2) {
            activity.refreshLayout.finishRefresh();
        }
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        ProductCommentTotilBean sourceBean = (ProductCommentTotilBean) o;
        handleComments(sourceBean);
    }
}
