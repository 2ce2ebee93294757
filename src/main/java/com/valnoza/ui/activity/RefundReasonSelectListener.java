/*
 * Maps the photo source dialog's choice to RefundReasonActivity.photoSource, 0 for the camera and
 * 1 for the album, then calls pickPhoto. RefundReasonPermissionCallback reads this value to choose
 * between album and camera.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class RefundReasonSelectListener implements MaterialDialog.ListCallback {

    final RefundReasonActivity activity;

    RefundReasonSelectListener(RefundReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // Any other index is ignored.
        switch (which) {
            // 拍照
            case 0:
                activity.photoSource = 0;
                activity.pickPhoto();
                break;
            // 从手机相册选择
            case 1:
                activity.photoSource = 1;
                activity.pickPhoto();
                break;
        }
    }
}
