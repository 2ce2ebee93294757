/*
 * Reacts to the outcome of a permission request on RefundDetailActivity. When granted, it opens
 * CaptureActivity for a result with request code 256 and a top-in transition. When denied, it
 * shows the app-settings permission prompt with the camera permission text.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import cn.hugo.android.scanner.CaptureActivity;
import com.valnoza.R;
import com.valnoza.base.PermissionCallback;

import java.util.List;

class RefundDetailPermissionCallback implements PermissionCallback {

    final RefundDetailActivity activity;

    RefundDetailPermissionCallback(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted) {
        Intent captureType = new Intent(activity.mActivity, CaptureActivity.class);
        activity.mActivity.startActivityForResult(captureType, 256);
        activity.mActivity.overridePendingTransition(R.anim.top_in, R.anim.no_alpha);
    }

    @Override
    public void noPermission(List<String> denied, List<String> deniedForever, Boolean setting) {
        // The listener passed here only dismisses the prompt; nothing is retried.
        activity.alertAppSetPermission(activity.getString(R.string.permission_camera), 1, new RefundDetailPermissionDialogListener(this));
    }
}
