/*
 * Receives image load results from the crop view; both the failure callback and the loaded-bitmap
 * callback have empty bodies, so neither outcome does anything here.
 */
package com.valnoza.ui.activity;

import android.graphics.Bitmap;

class InviteCropCallback implements com.lanraria.library.CropImageView.ImageLoadCallback {
    final InviteCropActivity activity;

    InviteCropCallback(InviteCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoadFailed() {

    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {

    }
}
