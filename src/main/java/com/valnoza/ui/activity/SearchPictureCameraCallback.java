/*
 * Passes the bytes of a taken photo to the activity's savePicture after the base CameraView
 * callback has run.
 */
package com.valnoza.ui.activity;

import com.google.android.cameraview.CameraView;

/**
 * 拍照回调
 */
class SearchPictureCameraCallback extends CameraView.Callback {
    SearchPictureCameraCallback(SearchPictureCameraActivity activity) {
        this.activity = activity;
    }

    final SearchPictureCameraActivity activity;

    @Override
    public void onPictureTaken(CameraView cameraView, final byte[] data) {
        super.onPictureTaken(cameraView, data);
        // 后面的处理交给后续的步骤处理
        activity.savePicture(data);
    }
}
