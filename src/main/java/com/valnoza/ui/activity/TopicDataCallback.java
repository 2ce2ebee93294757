/*
 * Binds a topic response to TopicActivity. It pulls the header and footer parts out of
 * postingParts, rebuilds partList from the rest, refreshes the adapter, header and title, and
 * restarts the auto-scroll timer. A failed request only calls activity.refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.TopicBean;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.CommonUtils;

/**
 * 活动数据回调方法
 */
 class TopicDataCallback extends ResultSubscriber<TopicBean> {

    private final TopicActivity activity;

    TopicDataCallback(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(TopicBean topicBean) {
        bindTopicData(topicBean);
    }

    @Override
    protected void onError(ResultException e) {
        activity.refreshData();
    }

    /**
     * bind活动数据
     *
     * @param topicBean 活动数据
     */
    public void bindTopicData(TopicBean topicBean) {
        activity.topic = topicBean;
        /**首先去除掉header part*/
        if (CommonUtils.isNotEmpty(activity.topic.postingParts)) {
            // Walking backwards keeps remove(i) from shifting items not yet visited. For example,
            // types [6, 1, 10] leave [1], with the 10 part as bottomItemPart and the 6 part as
            // topItemPart. If several parts share a type, the earliest one wins because it is
            // assigned last.
            for (int i = activity.topic.postingParts.size() - 1; i >= 0; i--) {
                TopicPartBean partBean = activity.topic.postingParts.get(i);
                if ("6".equals(partBean.partType)) {
                    activity.topItemPart = partBean;
                    activity.topic.postingParts.remove(i);
                } else if ("10".equals(partBean.partType)) {
                    activity.bottomItemPart = partBean;
                    activity.topic.postingParts.remove(i);
                }
            }
            activity.partList.clear();
            activity.partList.addAll(TopicPartBean.resetTopicPartData(activity.topic.postingParts));
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateHeader();
        activity.setTitle(activity.topic.titleZh);
        // Removing the pending runnable first keeps repeated loads from queueing several
        // auto-scrolls; the next one runs 5000 ms after this bind.
        activity.recyclerView.removeCallbacks(activity.autoScrollRunnable);
        activity.recyclerView.postDelayed(activity.autoScrollRunnable, 5000);
        activity.endNetAssessData();
    }
}
