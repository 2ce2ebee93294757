/*
 * Click handler that closes the liked-users list screen by calling finish on the activity it
 * holds.
 */
package com.valnoza.ui.activity;

import android.view.View;

class UserLikeListBackClickListener implements View.OnClickListener {
    final UserLikeListActivity activity;

    UserLikeListBackClickListener(UserLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
