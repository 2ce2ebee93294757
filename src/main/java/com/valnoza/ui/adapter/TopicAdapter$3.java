package com.valnoza.ui.adapter;

import android.view.View;

import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.NoticeHelper;

/**
 * Description : 话题部分链接点击事件
 */
class TopicAdapter$3 implements View.OnClickListener {
    final TopicAdapter adapter;
    final TopicPartBean part;

    TopicAdapter$3(TopicAdapter topicAdapter, TopicPartBean part) {
        this.adapter = topicAdapter;
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        NoticeHelper.openUrl(adapter.activity, part.linkUrl);
    }
}
