/*
 * Dispatches a click on a topic part by its numeric partType. Type 3 requests the part's link and
 * type 9 submits feedback with linkUrl, eventId and successInfo, both only when logged in. Type 4
 * shares the topic. Any other number opens linkUrl when it is non-empty.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.valnoza.core.AppConfig;
import com.valnoza.ui.adapter.OnTopicPartClickListener;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.NumberParser;

/**
 * 活动活动listener
 */
 class TopicPartClickListener implements OnTopicPartClickListener {

    private final TopicActivity activity;

    TopicPartClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPartClick(TopicPartBean topicPartBean) {
        int partType = NumberParser.parseInt(topicPartBean.partType);
        switch (partType) {
            case 3:
                // Logged-out users are sent to login with a null URL, and the part's action is not
                // run on this tap.
                if (!AppConfig.getInstance().isLoggedIn()) {
                    NavigationUtils.openLoginWithUrl(activity.mActivity, null);
                } else {
                    activity.requestPartLink(topicPartBean);
                }
                break;
            case 4:
                activity.shareTopic(topicPartBean);
                break;
            case 9:
                if (!AppConfig.getInstance().isLoggedIn()) {
                    NavigationUtils.openLoginWithUrl(activity.mActivity, null);
                } else {
                    activity.requestFeedback(topicPartBean.linkUrl, topicPartBean.eventId, topicPartBean.successInfo);
                }
                break;
            default:
                // 其余情况响应操作
                if (!TextUtils.isEmpty(topicPartBean.linkUrl))
                    NoticeHelper.openUrl(activity.mActivity, topicPartBean.linkUrl);
                break;
        }
    }
}
