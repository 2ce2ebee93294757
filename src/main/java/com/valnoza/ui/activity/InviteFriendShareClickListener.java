/*
 * Handles the share button by logging a tracking event, then sharing through the activity's first
 * fragment, whose expected type depends on the activity's invite type.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.ui.fragment.InviteFriendFragment;
import com.valnoza.ui.fragment.NewInviteFriendFragment;

class InviteFriendShareClickListener implements View.OnClickListener {
    final InviteFriendActivity activity;

    InviteFriendShareClickListener(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdhocTracker.track("Top_Right_Corner_Share_Btn", 1);
        // A nonzero inviteType needs fragment 0 to be an InviteFriendFragment (poster share); zero
        // needs a NewInviteFriendFragment (moments dialog).
        if (this.activity.inviteType != 0){
            ((InviteFriendFragment)this.activity.fragments.get(0)).shareInvitePoster();
        }else {
            ((NewInviteFriendFragment)this.activity.fragments.get(0)).showMomentsShareDialog();
        }
    }
}
