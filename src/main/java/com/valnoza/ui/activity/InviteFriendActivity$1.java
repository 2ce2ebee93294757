package com.valnoza.ui.activity;

import android.view.View;

/**
 * Back button handler; closes the invite screen.
 */
class InviteFriendActivity$1 implements View.OnClickListener {
    final InviteFriendActivity activity;

    InviteFriendActivity$1(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
