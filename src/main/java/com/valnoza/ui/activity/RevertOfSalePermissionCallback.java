/*
 * Handles the camera permission result on the for-sale screen. When permission is granted, it
 * opens the scanner screen for a result. When it is denied, it shows the settings prompt.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import cn.hugo.android.scanner.CaptureActivity;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

class RevertOfSalePermissionCallback implements PermissionCallback {
    final RevertOfSaleActivity activity;

    RevertOfSalePermissionCallback(final RevertOfSaleActivity activity1) {
        activity = activity1;
    }

    @Override
    public void hasPermission(List <String> grantedPermissions) {
        Intent intent = new Intent(activity.mActivity, CaptureActivity.class);
        // The result of the scanner screen comes back to the activity carrying request code 256.
        activity.mActivity.startActivityForResult(intent, 256);
        // Called right after the launch, so the custom show and hide animations apply to that
        // transition.
        activity.mActivity.overridePendingTransition(R.anim.zan_base_dialog_show, R.anim.zan_base_dialog_hide);
    }

    @Override
    public void noPermission(List <String> deniedPermissions, List <String> grantedPermissions, Boolean neverAskAgain) {
        activity.alertAppSetPermission(activity.getString(R.string.app_permission_camera), 1, new RevertOfSaleDialogClickListener(this));
    }
}
