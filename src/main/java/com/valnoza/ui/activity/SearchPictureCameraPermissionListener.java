/*
 * Starts the camera preview once camera permission is granted. When permission is denied, it calls
 * the activity's alertAppSetPermission with the no-camera message, the code 504 and a handler that
 * only dismisses the dialog.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

/**
 * 获取相机权限
 */
class SearchPictureCameraPermissionListener implements PermissionCallback {
    SearchPictureCameraPermissionListener(SearchPictureCameraActivity activity) {
        this.activity = activity;
    }

    final SearchPictureCameraActivity activity;

    @Override
    public void hasPermission(List<String> perms) {
        activity.cameraView.start();
    }

    @Override
    public void noPermission(List<String> perms, List<String> reqPerms, Boolean isForever) {
        activity.alertAppSetPermission(activity.getString(R.string.no_camera_permission), 504, new SearchPictureCameraDialogClickListener(this));
    }
}
