/*
 * Forwards a tap on a topic part's image to the adapter's listener along with that part. The code
 * that set the listener decides what happens next.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.valnoza.ui.bean.TopicPartBean;

/**
 * Description : 话题部分点击回调
 */
class TopicPartImageClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final TopicPartBean part;

    TopicPartImageClickListener(TopicAdapter topicAdapter, TopicPartBean part) {
        this.adapter = topicAdapter;
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional, and when none is set the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onTopicClick(part);
        }
    }
}
