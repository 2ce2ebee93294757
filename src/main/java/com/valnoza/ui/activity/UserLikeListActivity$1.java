package com.valnoza.ui.activity;

import android.view.View;

class UserLikeListActivity$1 implements View.OnClickListener {
    final UserLikeListActivity activity;

    UserLikeListActivity$1(UserLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The back button closes the like-user list.
        activity.finish();
    }
}
