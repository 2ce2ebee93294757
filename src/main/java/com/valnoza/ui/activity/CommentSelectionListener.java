/*
 * Records the chosen picture source (0 camera, 1 album) on CommentActivity and starts the
 * permission check; other positions do nothing.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class CommentSelectionListener implements MaterialDialog.ListCallback {

    final CommentActivity activity;

    CommentSelectionListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence content) {
        switch (position) {
            case 0://拍照
                // Set before the check because CommentPermissionCallback reads pictureSource to
                // pick album or camera.
                activity.pictureSource = 0;
                activity.checkPhotoPermission();
                break;
            case 1://从相册中选择
                activity.pictureSource = 1;
                activity.checkPhotoPermission();
                break;
        }
    }
}
