/*
 * Opens a topic item's link URL through NoticeHelper when the item is tapped, with the adapter's
 * activity as host.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.valnoza.ui.bean.TopicPartBean.TopicItemBean;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.NoticeHelper;

/**
 * Description : 话题子项链接点击事件
 */
class TopicItemLinkClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final TopicPartBean.TopicItemBean item;

    TopicItemLinkClickListener(TopicAdapter topicAdapter, TopicPartBean.TopicItemBean item) {
        this.adapter = topicAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Unlike the product link listener, no emptiness check is made here, so NoticeHelper
        // receives whatever linkUrl holds.
        NoticeHelper.openUrl(adapter.activity, item.linkUrl);
    }
}
