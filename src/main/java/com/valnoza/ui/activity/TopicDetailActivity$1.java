package com.valnoza.ui.activity;

import android.view.View;

class TopicDetailActivity$1 implements View.OnClickListener {
    final TopicDetailActivity activity;

    TopicDetailActivity$1(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The back button closes this topic page.
        activity.finish();
    }
}
