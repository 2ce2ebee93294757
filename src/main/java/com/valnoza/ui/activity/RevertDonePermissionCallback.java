/*
 * Handles the location permission result for the revert-done screen.
 */
package com.valnoza.ui.activity;

import java.util.List;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

class RevertDonePermissionCallback implements PermissionCallback {
    final RevertDoneActivity activity;

    RevertDonePermissionCallback(final RevertDoneActivity activity1) {
        activity = activity1;
    }

    @Override
    public void hasPermission(List <String> grantedPermissions) {
        // When permission is granted, the box map is shown straight away.
        activity.showSudiyiMap();
    }

    @Override
    public void noPermission(List <String> deniedPermissions, List <String> grantedPermissions, Boolean neverAskAgain) {
        // When permission is denied, a prompt about the app's settings is shown. Its click
        // listener still shows the map after dismissing the prompt.
        activity.alertAppSetPermission(activity.getString(R.string.app_permission_location), 500, new RevertDoneDialogClickListener(this));
    }
}
