/*
 * Starts the map in RevertActivity once location permission is granted. When denied, it shows the
 * settings prompt with request code 500, and that prompt's listener also starts the map after
 * closing.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

class RevertPermissionCallback implements PermissionCallback {
    final RevertActivity activity;

    RevertPermissionCallback(RevertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted) {
        activity.initMap();
    }

    @Override
    public void noPermission(List<String> denied, List<String> deniedForever, Boolean setting) {
        activity.alertAppSetPermission(activity.getString(R.string.permission_position), 500, new RevertPermissionDialogListener(this));
    }
}
