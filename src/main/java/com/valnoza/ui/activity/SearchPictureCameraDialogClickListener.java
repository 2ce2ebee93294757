/*
 * Button handler for the camera-permission dialog; a click only dismisses the dialog.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class SearchPictureCameraDialogClickListener implements DialogInterface.OnClickListener {
    SearchPictureCameraDialogClickListener(SearchPictureCameraPermissionListener injector) {
        this.injector = injector;
    }

    final SearchPictureCameraPermissionListener injector;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
