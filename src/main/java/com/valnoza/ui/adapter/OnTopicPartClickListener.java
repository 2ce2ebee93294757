/*
 * Callback that receives the TopicPartBean of a tapped topic part.
 */
package com.valnoza.ui.adapter;

import com.valnoza.ui.bean.TopicPartBean;

public interface OnTopicPartClickListener {
    void onPartClick(TopicPartBean part);
}
