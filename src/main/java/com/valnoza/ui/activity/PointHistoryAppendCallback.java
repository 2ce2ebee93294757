/*
 * Handles a load-more page of point history for UserPointHistoryActivity. A success stores the
 * response and its page info, appends any entries to pointList and refreshes the adapter. Both
 * success and failure end the recycler's load-more state.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserPointHistoryBean;
import com.valnoza.utils.CommonUtils;

class PointHistoryAppendCallback extends ResultSubscriber<UserPointHistoryBean> {

    private final UserPointHistoryActivity activity;

    PointHistoryAppendCallback(UserPointHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(UserPointHistoryBean pointHistoryBean) {
        appendPointHistory(pointHistoryBean);
    }

    @Override
    protected void onError(ResultException e) {
        // On failure pageInfo keeps the previous page, so the next load-more requests that same
        // page again.
        activity.recyclerView.loadMoreComplete();
    }

    /**
     * historyBean and pageInfo hold only the latest page, while pointList accumulates every loaded
     * page.
     */
    public void appendPointHistory(UserPointHistoryBean historyBean) {
        activity.historyBean = historyBean;
        activity.pageInfo = activity.historyBean.pageInfo;
        // An empty page still replaces pageInfo but leaves the list and adapter untouched.
        if (CommonUtils.isNotEmpty(activity.historyBean.pointList)) {
            activity.pointList.addAll(activity.historyBean.pointList);
            activity.adapter.notifyDataSetChanged();
        }
        activity.recyclerView.loadMoreComplete();
    }
}
