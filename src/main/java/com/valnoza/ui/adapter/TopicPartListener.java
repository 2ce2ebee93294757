/*
 * Callback that receives a topic part with its page index; TopicImageSubscriber calls it once that
 * part's image has loaded.
 */
package com.valnoza.ui.adapter;

import com.valnoza.ui.bean.TopicPartBean;

public interface TopicPartListener {

    void onPartClick(int position, TopicPartBean part);

}
