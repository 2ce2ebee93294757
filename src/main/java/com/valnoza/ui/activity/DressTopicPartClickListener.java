/*
 * Shows a clicked topic part in DressTopicActivity only when the click lands on the pager's
 * current page; clicks on other pages are ignored.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.adapter.TopicPartListener;
import com.valnoza.ui.bean.TopicPartBean;

class DressTopicPartClickListener implements TopicPartListener {

    final DressTopicActivity dressTopicActivity;

    DressTopicPartClickListener(DressTopicActivity activity) {
        dressTopicActivity = activity;
    }

    @Override
    public void onPartClick(int position, TopicPartBean topicPartBean) {
        if (position == dressTopicActivity.viewPager.getCurrentItem()) {
            dressTopicActivity.showPart(topicPartBean);
        }
    }
}
