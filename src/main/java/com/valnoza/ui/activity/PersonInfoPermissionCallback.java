/*
 * Receives the result of PersonInfoActivity's camera and storage permission request. It starts the
 * photo source stored in activity.photoSource, or shows an alert that asks the user to reopen the
 * rights.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

class PersonInfoPermissionCallback implements PermissionCallback {

    final PersonInfoActivity activity;

    PersonInfoPermissionCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted) {
        // photoSource 1 opens SelectPictureActivity for a result with request code 13 and a fade
        // transition. Any other value takes a photo directly.
        if (activity.photoSource == 1) {
            activity.startActivityForResult(new Intent(activity.mActivity, SelectPictureActivity.class), 13);
            activity.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            activity.takePhoto();
        }
    }

    @Override
    public void noPermission(List<String> granted, List<String> denied,
                             Boolean doNotAskAgain) {
        // Passes request code 14 and a listener whose click only dismisses the alert.
        activity.alertAppSetPermission(activity.getString(R.string.reopen_camera_sdcard_rights), 14, new PersonInfoAlertClickListener(this));
    }
}
