/*
 * Handles the location-permission result for SudiyiActivity. When permission is granted, location
 * is enabled directly. When it is denied, the app-settings alert is shown with 500 and a dialog
 * listener that enables location on click.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

class SudiyiPermissionCallback implements PermissionCallback {
    final SudiyiActivity activity;

    SudiyiPermissionCallback(SudiyiActivity activity) {
        this.activity = activity;
    }

    public void hasPermission(List<String> list) {
        this.activity.enableLocation();
    }

    public void noPermission(List<String> requestList, List<String> grantedList, Boolean isNeverRequest) {
        this.activity.alertAppSetPermission(this.activity.getString(R.string.permission_location), 500, new SudiyiPermissionDialogListener(this));
    }
}
