/*
 * Handles the result of uploading the cropped picture. Both success and failure hide the upload
 * layout and show the reset layout. Success then opens the picture search result screen for the
 * uploaded key.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class CropPictureUploadCallback extends ResultSubscriber {
    final CropPictureUploadActivity activity;

    CropPictureUploadCallback(CropPictureUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        PutObjectResult result = (PutObjectResult) t;
        activity.uploadLayout.setVisibility(View.GONE);
        activity.resetLayout.setVisibility(View.VISIBLE);
        // The result object is not read; the next screen gets the key that was stored on the
        // activity before the upload.
        SearchPictureResultActivity.start4(activity.mActivity, activity.uploadKey, 1280);
    }

    @Override
    protected void onError(ResultException ex) {
        activity.uploadLayout.setVisibility(View.GONE);
        activity.resetLayout.setVisibility(View.VISIBLE);

        // A fixed "upload failed" text is shown instead of ex.getMsg().
        ToastUtil.showAppToast("上传失败!");
    }
}
