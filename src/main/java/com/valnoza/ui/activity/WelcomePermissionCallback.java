/*
 * Decides how the welcome screen continues after its permission request. Full grant, or a denial
 * of the fine location permission alone, proceeds to initSdks.
 */
package com.valnoza.ui.activity;

import android.Manifest;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

class WelcomePermissionCallback implements PermissionCallback {
    final NewWelcomeActivity activity;

    WelcomePermissionCallback(NewWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> authorizations) {
        activity.initSdks();
    }

    @Override
    public void noPermission(List<String> deniedPermissions, List<String> authorizations, Boolean diaglogShow) {
        // Only the location permission missing is tolerated
        if (deniedPermissions != null) {
            if (deniedPermissions.size() == 1) {
                if (deniedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    activity.initSdks();
                    return;
                }
            }
        }

        // Reached for a null denied list or any other denial set, including location plus another
        // permission. It records the install, then shows the settings alert whose button closes
        // all activities through PermissionDialogListener.
        activity.trackInstall();
        activity.alertAppSetPermission(activity.getString(R.string.alert_permission_message), 1, new PermissionDialogListener(this));
    }
}
