/*
 * Result handler for SelectCityActivity's location-permission check. When the permission is
 * granted it starts locating. Otherwise it shows the app-settings permission prompt with the
 * location text, the value 500 and a PermissionDialogClickListener3.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

/**
 * 城市选择页面-定位权限检查回调
 */
class LocationPermissionCallback implements PermissionCallback {

    final SelectCityActivity activity;

    LocationPermissionCallback(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted) {
        activity.startLocation();
    }

    @Override
    public void noPermission(List<String> denied, List<String> grantedPermissions, Boolean hasForeverDenied) {
        // The dialog listener gets this callback and reaches the activity through its activity
        // field.
        activity.alertAppSetPermission(activity.getString(R.string.dialog_content_location), 500, new PermissionDialogClickListener3(this));
    }
}
