/*
 * Opens a topic part's link URL with NoticeHelper in the adapter's activity when tapped.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.NoticeHelper;

/**
 * Description : 话题部分链接点击事件
 */
class TopicPartLinkClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final TopicPartBean part;

    TopicPartLinkClickListener(TopicAdapter topicAdapter, TopicPartBean part) {
        this.adapter = topicAdapter;
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        // The URL is passed on unchecked; only the product link listener skips empty links.
        NoticeHelper.openUrl(adapter.activity, part.linkUrl);
    }
}
