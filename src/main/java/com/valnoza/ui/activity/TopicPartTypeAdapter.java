/*
 * Sets grid span sizes for TopicActivity's parts based on each part's type.
 */
package com.valnoza.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valnoza.ui.bean.TopicPartBean;

class TopicPartTypeAdapter extends GridLayoutManager.SpanSizeLookup {
    final TopicActivity activity;

    TopicPartTypeAdapter(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // partType "1" takes 1 span, and any other value, null included, takes 2. position must be
        // a valid index into partList.
        return "1".equals(this.activity.partList.get(position).partType) ? 1 : 2;
    }
}
