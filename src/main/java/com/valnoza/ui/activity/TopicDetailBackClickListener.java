/*
 * Click handler that closes the topic detail screen by calling finish on the activity it holds.
 */
package com.valnoza.ui.activity;

import android.view.View;

class TopicDetailBackClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    TopicDetailBackClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
