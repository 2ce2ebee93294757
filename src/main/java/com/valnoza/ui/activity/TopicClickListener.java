/*
 * Click handler that passes the bound topic's title to the activity's insertText along with the
 * input field's current text.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.ui.bean.HomeTopicBean;

class TopicClickListener implements View.OnClickListener {
    final HomeTopicInjector injector;
    final HomeTopicBean topic;

    TopicClickListener(HomeTopicInjector injector, HomeTopicBean topic) {
        this.injector = injector;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // The input text is read at click time, not when the listener is created.
        injector.activity.insertText(injector.activity.etInput.getText().toString(), topic.title);
    }
}
