/*
 * Acts on the result of the photo permission request. When permission is granted, it opens either
 * the in-app picture picker or the camera, depending on activity.pickSource. When permission is
 * denied, it shows a prompt that points to the app settings.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import com.valnoza.base.PermissionCallback;

import java.util.List;

class LookPermissionCallback implements PermissionCallback {
    final NewPersonLookActivity activity;

    LookPermissionCallback(NewPersonLookActivity activity) {
        this.activity = activity;
    }


    @Override
    public void hasPermission(List<String> grantedPermissions) {
        // Only 1 means the gallery; any other value, including 0, goes to the camera.
        if (activity.pickSource == 1) {//本地照片
            Intent intent = new Intent(activity.mActivity, SelectPictureActivity.class);
            // 503 is the request code the activity matches in onActivityResult to receive the
            // picked picture.
            activity.startActivityForResult(intent, 503);//跳转相册选择器
            activity.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {//拍照
            activity.openCamera();
        }
    }

    @Override
    public void noPermission(List<String> grantedPermissions, List<String> deniedPermissions, Boolean isPermanentDenied) {
        // The permanent-denial flag is not read, so every denial shows the same prompt with code
        // 504.
        activity.alertAppSetPermission(activity.getString(2131297267),
                504,
                new AppSettingsClickListener(this));
    }
}
