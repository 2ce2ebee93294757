/*
 * Applies a page of editorials to HomeTopicActivity according to type: 1 for the first entry, 2
 * for a refresh, 3 for load more. Each success stores pageInfo, which HomeTopicLoadMoreListener
 * compares against totalPage, and notifies the adapter. On error, refresh and load more close
 * their indicator, and a first load calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.EditorialsPageBean;
import com.valnoza.utils.CommonUtils;

class EditorialsCallback extends ResultSubscriber {
    final HomeTopicActivity activity;
    /**
     * Fixed per instance. Any value other than 1, 2 or 3 makes both handlers do nothing.
     */
    final int type;

    EditorialsCallback(HomeTopicActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void handleEditorials(EditorialsPageBean bean) {
        if (this.type == 1) {
            //1-第一次进入
            this.activity.pageInfo = bean.pageInfo;
            this.activity.items.clear();
            // An empty first page shows the single emptyPlaceholder item and stops load more, rather than
            // leaving the list blank.
            if (CommonUtils.isNotEmpty(bean.editorials)) {
                this.activity.items.addAll(bean.editorials);
            } else {
                this.activity.items.add(this.activity.emptyPlaceholder);
                this.activity.recyclerView.loadMoreEnd();
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.endNetAssessData();
        } else if (this.type == 3) {
            //3-加载更多
            this.activity.pageInfo = bean.pageInfo;
            // Appends without clearing. An empty page adds nothing but still completes the load
            // more.
            if (CommonUtils.isNotEmpty(bean.editorials)) {
                this.activity.items.addAll(bean.editorials);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.recyclerView.loadMoreComplete();
        } else if (this.type == 2) {
            //2-刷新
            this.activity.pageInfo = bean.pageInfo;
            this.activity.items.clear();
            if (CommonUtils.isNotEmpty(bean.editorials)) {
                // Paging is turned back on only when the refresh returned data. An empty refresh
                // shows the placeholder and ends paging, as on the first load.
                this.activity.recyclerView.resetLoadMore();
                this.activity.items.addAll(bean.editorials);
            } else {
                this.activity.items.add(this.activity.emptyPlaceholder);
                this.activity.recyclerView.loadMoreEnd();
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onError(ResultException e) {
        if (this.type == 1) {
            // A failed first load leaves items and pageInfo unchanged and calls refreshData.
            this.activity.refreshData();
        } else if (this.type == 3) {
            this.activity.recyclerView.loadMoreComplete();
        } else if (this.type == 2) {
            this.activity.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onNext(Object object) {
        handleEditorials((EditorialsPageBean) object);
    }
}
