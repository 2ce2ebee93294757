/*
 * Receives the saved photo path and opens the crop page with it as a file: URI. A failure only
 * shows the error message as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

/**
 * 图片保存完成后进入裁剪页
 */
class SearchPictureUploadObserver extends ResultSubscriber<String> {
    SearchPictureUploadObserver(SearchPictureCameraActivity activity) {
        this.activity = activity;
    }

    final SearchPictureCameraActivity activity;

    public void openCropPage(String finalPath) {
        // A path like /p/cameracrop.jpg becomes file:/p/cameracrop.jpg.
        CropPictureUploadActivity.start(activity.mActivity, "file:" + finalPath);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(String finalPath) {
        openCropPage(finalPath);
    }
}
