/*
 * Handles the result of a permission request. When it is granted and the activity has fragments
 * and a non-zero inviteType, the first fragment shares the invite poster. When it is denied,
 * alertAppSetPermission shows the account rationale string with InviteFriendDialogClickListener
 * handling the click.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;
import com.valnoza.ui.fragment.InviteFriendFragment;
import com.valnoza.utils.CommonUtils;

import java.util.List;

class InviteFriendPermissionCallback implements PermissionCallback {
    final InviteFriendActivity activity;

    InviteFriendPermissionCallback(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> grantedPermissions) {
        // The first fragment must be an InviteFriendFragment, or the cast throws
        // ClassCastException.
        if (CommonUtils.isNotEmpty(activity.fragments) && activity.inviteType != 0) {
            ((InviteFriendFragment) activity.fragments.get(0)).shareInvitePoster();
        }
    }

    @Override
    public void noPermission(List<String> deniedPermissions, List<String> rationalePermissions, Boolean going2SystemSetting) {
        activity.alertAppSetPermission(activity.getString(R.string.permission_rationale_account), 4, new InviteFriendDialogClickListener(this));
    }
}
