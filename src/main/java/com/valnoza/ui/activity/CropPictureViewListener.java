/*
 * Sets the download button's text colour when the crop area changes.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.cropview.CropViewListener;

class CropPictureViewListener implements CropViewListener {
    final CropPictureUploadActivity activity;

    CropPictureViewListener(CropPictureUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropAreaChanged() {
        // -1 as an ARGB colour int is 0xFFFFFFFF, which is opaque white.
        activity.downButton.setTextColor(-1);
    }
}
