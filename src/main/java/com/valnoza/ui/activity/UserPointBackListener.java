/*
 * Click handler that closes the point history activity it was built with by calling finish().
 */
package com.valnoza.ui.activity;

import android.view.View;

class UserPointBackListener implements View.OnClickListener {

    final UserPointHistoryActivity activity;

    UserPointBackListener(UserPointHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
