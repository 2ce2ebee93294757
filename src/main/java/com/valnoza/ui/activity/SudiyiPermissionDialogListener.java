/*
 * Any button on the permission alert dismisses it and then calls enableLocation on the activity,
 * reached through the owning SudiyiPermissionCallback, whatever the value of which.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

/**
 * 申请权限时提示对话框的点击监听
 */
class SudiyiPermissionDialogListener implements DialogInterface.OnClickListener {
    final SudiyiPermissionCallback callback;

    SudiyiPermissionDialogListener(SudiyiPermissionCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.callback.activity.enableLocation();
    }
}
