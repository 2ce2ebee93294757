/*
 * Applies the first page of a follow or fans list fetched on refresh. A non-empty list replaces
 * the activity's users and re-enables loading more, while an empty one hides the list and disables
 * it. The refresh is finished in both cases and on error.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.FollowOrFansListBean;
import com.valnoza.utils.CommonUtils;

class LikeFansFollowCallback extends ResultSubscriber {
    final LikeFansRefreshListener outer;

    LikeFansFollowCallback(LikeFansRefreshListener outer) {
        this.outer = outer;
    }

    public void handleResult(FollowOrFansListBean followOrFansListBean) {
        // pageInfo is stored even for an empty list; the load-more listener reads it to pick the
        // next page.
        outer.activity.pageInfo = followOrFansListBean.pageInfo;
        if (CommonUtils.isNotEmpty(followOrFansListBean.userList)) {
            // The list is cleared first because a refresh always starts again from page 1.
            outer.activity.userList.clear();
            outer.activity.userList.addAll(followOrFansListBean.userList);
            outer.activity.adapter.notifyDataSetChanged();
            outer.activity.recyclerView.setMoreEnabled(true);
            outer.activity.recyclerView.setVisibility(View.VISIBLE);
            // Example: page 1 of totalPage 1 means nothing is left, so the no-more-data state
            // shows at once.
            if (outer.activity.pageInfo != null && outer.activity.pageInfo.page == outer.activity.pageInfo.totalPage) {
                //已加载完
                outer.activity.recyclerView.showNoMoreData();
            }
            outer.activity.refreshLayout.finishRefresh();
        } else {
            //加载为空
            outer.activity.refreshLayout.finishRefresh();
            outer.activity.recyclerView.setVisibility(View.GONE);
            outer.activity.recyclerView.setMoreEnabled(false);
        }
    }

    @Override
    protected void onError(ResultException e) {
        // On error, the current list and pageInfo stay as they were.
        outer.activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onNext(Object o) {
        handleResult((FollowOrFansListBean) o);
    }
}
