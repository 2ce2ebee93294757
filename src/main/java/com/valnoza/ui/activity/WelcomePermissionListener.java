/*
 * Handles a welcome-screen permission result with no exceptions. A grant continues through
 * initAfterPermission. Any denial records the install and shows the no-device-permission dialog,
 * whose button is handled by WelcomeDenyDialogClickListener.
 */
package com.valnoza.ui.activity;

import java.util.List;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

class WelcomePermissionListener implements PermissionCallback {
    final WelcomeActivity activity;

    WelcomePermissionListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted) {
        activity.initAfterPermission();
    }

    @Override
    public void noPermission(List<String> denied, List<String> hasPermission, Boolean userHasNeverAsk) {
        activity.trackAppInstall();
        activity.alertAppSetPermission(activity.getString(R.string.no_permission_device), 1, new WelcomeDenyDialogClickListener(this));

    }
}
