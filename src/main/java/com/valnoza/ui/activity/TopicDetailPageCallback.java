/*
 * Handles a page of topic comments for TopicDetailActivity, with loadType choosing the mode. Type
 * 1 replaces the topic detail, page info and comment list and rebinds the header; type 3 appends
 * comments to the existing list. For any other loadType, both success and error do nothing.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.TopicDetailPageBean;
import com.valnoza.utils.CommonUtils;

 class TopicDetailPageCallback extends ResultSubscriber<TopicDetailPageBean> {

    private final TopicDetailActivity activity;
    private final int loadType;

    TopicDetailPageCallback(TopicDetailActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onNext(TopicDetailPageBean data) {
        handlePageData(data);
    }

    @Override
    protected void onError(ResultException e) {
        // A failed append leaves pageInfo as it was and only resets the footer, so the next
        // load-more asks for the same page.
        if (loadType == 1) {
            activity.refreshData();
        } else if (loadType == 3) {
            activity.topicId.showPullToLoad();
        }
    }

    public void handlePageData(TopicDetailPageBean data) {
        if (loadType == 1) {
            activity.topicDetail = data.topicDetail;
            activity.pageInfo = data.pageInfo;
            activity.comments.clear();
            // Load-more is enabled only when the first page has comments; an empty page shows
            // emptyLayout instead.
            if (CommonUtils.isNotEmpty(data.topicList)) {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.comments.addAll(data.topicList);
                activity.topicId.setMoreEnabled(true);
            } else {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.topicId.setMoreEnabled(false);
            }
            activity.adapter.notifyDataSetChanged();
            activity.bindTopicHeader();
            activity.endNetAssessData();
        } else if (loadType == 3) {
            // pageInfo is replaced even when the appended page is empty.
            activity.pageInfo = data.pageInfo;
            if (CommonUtils.isNotEmpty(data.topicList)) {
                activity.comments.addAll(data.topicList);
            }
            activity.adapter.notifyDataSetChanged();
            activity.topicId.showPullToLoad();
        }
    }
}
