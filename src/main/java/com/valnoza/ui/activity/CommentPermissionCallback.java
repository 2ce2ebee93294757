/*
 * Acts on the photo permission result: when granted it opens the album picker or the camera
 * according to the activity's pictureSource, and when denied it shows an alert for the storage
 * permission under request code 504.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

class CommentPermissionCallback implements PermissionCallback {

    final CommentActivity activity;

    CommentPermissionCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> permissions) {
        if (activity.pictureSource == 1) {
            //相册
            Intent intentAlbum = new Intent(activity.mActivity, SelectPictureActivity.class);
            // Passes the free slots out of three, e.g. one picture already chosen gives 2.
            intentAlbum.putExtra("selectType", 3 - activity.picturePaths.size());
            activity.startActivityForResult(intentAlbum, 503);
            activity.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // Any source other than 1 goes to the camera.
            activity.takePhoto();
        }
    }

    @Override
    public void noPermission(List<String> permissions, List<String> deniedPermissions, Boolean neverAskAgain) {
        activity.alertAppSetPermission(activity.getString(R.string.permission_externalstorage), 504, new PermissionRationaleClickListener(this));
    }
}
