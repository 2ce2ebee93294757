/*
 * Closes the invite friend screen when the attached view is clicked, by finishing the activity
 * given to the constructor.
 */
package com.valnoza.ui.activity;

import android.view.View;

class InviteFriendBackClickListener implements View.OnClickListener {
    final InviteFriendActivity activity;

    InviteFriendBackClickListener(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
