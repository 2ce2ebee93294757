/*
 * Continues the photo flow once the needed permission is settled. When granted, photoSource 1
 * opens SelectPictureActivity for result 503 and any other value opens the camera. When denied,
 * the settings prompt is shown with request code 504.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

class RefundReasonPermissionCallback implements PermissionCallback {

    final RefundReasonActivity activity;

    RefundReasonPermissionCallback(RefundReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted) {
        // 用户选择从相册选择
        if (activity.photoSource == 1) {
            Intent intent = new Intent(activity.mActivity, SelectPictureActivity.class);
            // selectType carries how many pictures may still be added: with 1 already chosen the
            // picker gets 3, keeping the total at four.
            intent.putExtra("selectType", 4 - activity.picturePaths.size());
            activity.startActivityForResult(intent, 503);
            activity.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return;
        }

        activity.openCamera();
    }

    @Override
    public void noPermission(List<String> denied, List<String> deniedForever, Boolean setting) {
        activity.alertAppSetPermission(activity.getString(R.string.permission_choose_photo), 504, new RefundReasonPermissionDialogListener(this));
    }
}
