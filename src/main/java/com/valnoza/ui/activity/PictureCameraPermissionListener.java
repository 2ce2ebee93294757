/*
 * Acts on the result of a permission request made for SearchPictureCameraActivity. When permission
 * is granted, it opens SelectPictureActivity for a result with request code 503 and a fade
 * transition. When it is denied, it asks the activity to show its app-settings permission alert
 * with request code 504, and a PictureCameraDialogClickListener handles that dialog's button.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import com.valnoza.base.PermissionCallback;

import java.util.List;

class PictureCameraPermissionListener implements PermissionCallback {

    final SearchPictureCameraActivity activity;

    PictureCameraPermissionListener(SearchPictureCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> permissions)
    {
        Intent intent = new Intent(this.activity.mActivity, SelectPictureActivity.class);
        this.activity.startActivityForResult(intent, 503);
        // overridePendingTransition is called right after startActivityForResult so the fade
        // applies to that launch.
        this.activity.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void noPermission(List<String> deniedPermission, List<String> givenPermission, Boolean isNeverAsking)
    {
        this.activity.alertAppSetPermission(this.activity.getString(2131297265), 504, new PictureCameraDialogClickListener(this));
    }
}
