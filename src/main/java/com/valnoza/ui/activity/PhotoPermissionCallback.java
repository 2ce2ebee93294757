/*
 * Reacts to the result of a photo permission request. If it is granted, the photo source dialog
 * opens. Otherwise the activity shows its settings permission prompt with the photo rationale text
 * and a listener that dismisses the prompt.
 */
package com.valnoza.ui.activity;

import java.util.List;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

class PhotoPermissionCallback implements PermissionCallback {

    final SelfPhotoActivity activity;

    PhotoPermissionCallback(SelfPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> perms) {
        activity.showPhotoSourceDialog();
    }

    @Override
    public void noPermission(List<String> deniedPermissions, List<String> rejectPermissions, Boolean isNecessary) {
        activity.alertAppSetPermission(activity.getString(R.string.rationale_photo), 4, new PermissionDialogClickListener(this));
    }
}
