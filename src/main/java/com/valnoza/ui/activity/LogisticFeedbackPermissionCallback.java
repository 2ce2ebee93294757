/*
 * Result of the camera permission request in LogisticFeedbackActivity. When granted, it opens
 * CaptureActivity for a result with a right-to-left slide transition. When denied, it shows the
 * activity's permission alert with the camera description text.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import cn.hugo.android.scanner.CaptureActivity;
import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

class LogisticFeedbackPermissionCallback implements PermissionCallback {
    final LogisticFeedbackActivity activity;

    LogisticFeedbackPermissionCallback(LogisticFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted) {
        // The result comes back to activity.mActivity under request code 256.
        activity.mActivity.startActivityForResult(new Intent(activity.mActivity, CaptureActivity.class),
                256);
        activity.mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void noPermission(List<String> denied, List<String> deniedForever, Boolean never) {
        activity.alertAppSetPermission(activity.getString(R.string.permission_camera_open_desc), 1,
                new LogisticFeedbackDialogClickListener(this));
    }
}
