/*
 * Handles the welcome screen's permission result. A grant continues startup through
 * initAfterPermission. A denial also continues when fine location is the only denied permission.
 * Otherwise it calls trackAppInstall and shows the no-permission dialog, whose button ends through
 * WelcomeLocationDenyDialogClickListener.
 */
package com.valnoza.ui.activity;

import android.Manifest;

import java.util.List;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

class WelcomeLocationPermissionListener implements PermissionCallback {
    final WelcomeActivity activity;

    WelcomeLocationPermissionListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted) {
        activity.initAfterPermission();
    }

    @Override
    public void noPermission(List<String> denied, List<String> hasPermission, Boolean userHasNeverAsk) {
        // only the location permission was denied: go on anyway
        if (denied != null && denied.size() == 1 && denied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // For example, denied = [ACCESS_FINE_LOCATION] continues here. A list with a second
            // entry, or a null list, goes to the dialog branch.
            activity.initAfterPermission();
        } else {
            activity.trackAppInstall();
            activity.alertAppSetPermission(activity.getString(R.string.no_permission_tip), 1, new WelcomeLocationDenyDialogClickListener(this));
        }
    }
}
