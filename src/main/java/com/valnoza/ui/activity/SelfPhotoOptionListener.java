/*
 * Handles the choice in the photo source list. Index 0 calls takePhoto. Index 1 opens
 * SelectPictureActivity for a result under request code 503, with a fade transition. Any other
 * index does nothing.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class SelfPhotoOptionListener implements MaterialDialog.ListCallback {

    final SelfPhotoActivity activity;

    SelfPhotoOptionListener(SelfPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        switch (which) {
            case 0:
                activity.takePhoto();
                break;
            case 1:
                activity.startActivityForResult(new Intent(activity.mActivity, SelectPictureActivity.class), 503);
                activity.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }
}
