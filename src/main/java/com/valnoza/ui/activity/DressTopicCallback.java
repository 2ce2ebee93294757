/*
 * Stores a fetched TopicBean on DressTopicActivity and builds its pager; an error triggers
 * refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.TopicBean;

class DressTopicCallback extends ResultSubscriber {

    final DressTopicActivity dressTopicActivity;

    DressTopicCallback(DressTopicActivity activity) {
        dressTopicActivity = activity;
    }

    public void handleTopic(TopicBean bean) {
        // topicBean is assigned before setupPager, so the pager set-up and DressTopicPageListener
        // read the new bean's postingParts.
        dressTopicActivity.topicBean = bean;
        dressTopicActivity.setupPager();
        dressTopicActivity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        dressTopicActivity.refreshData();
    }

    @Override
    public void onNext(Object topicBean) {
        this.handleTopic((TopicBean) topicBean);
    }
}
