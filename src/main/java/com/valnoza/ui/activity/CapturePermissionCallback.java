/*
 * Handles the camera-permission result on SysInfoActivity. If granted, it opens the scanner screen
 * for a result; if denied, it shows a dialog that points to the app's settings.
 */
package com.valnoza.ui.activity;

import android.content.Intent;

import com.valnoza.base.PermissionCallback;

import cn.hugo.android.scanner.CaptureActivity;

import java.util.List;

class CapturePermissionCallback implements PermissionCallback {
    final SysInfoActivity activity;

    CapturePermissionCallback(SysInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted) {
        // Request code 256 marks the scan result. overridePendingTransition comes right after the
        // launch so that it applies to this transition.
        this.activity.mActivity.startActivityForResult(new Intent(this.activity.mActivity, CaptureActivity.class), 256);
        this.activity.mActivity.overridePendingTransition(2131034142, 2131034143);
    }

    @Override
    public void noPermission(List<String> denied, List<String> neverAsk, Boolean permanent) {
        // The dialog's button listener only dismisses the dialog.
        this.activity.alertAppSetPermission(this.activity.getString(2131297261), 256, new PermissionDialogClickListener2(this));
    }
}
