package com.valnoza.ui.activity;

import android.support.v7.widget.cv;

import com.valnoza.ui.bean.TopicPartBean;

class TopicPartTypeAdapter extends cv {
    final TopicActivity activity;

    TopicPartTypeAdapter(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a(int position) {
        // partType "1" gives 1. Anything else, including null, gives 2. position must index
        // topicParts.
        return "1".equals(((TopicPartBean) this.activity.topicParts.get(position)).partType) ? 1 : 2;
    }
}
