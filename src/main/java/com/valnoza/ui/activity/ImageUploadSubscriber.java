/*
 * Receives the OSS upload results and, once every requested picture has one, submits the comment
 * with their object keys; an upload error shows a failure toast and closes the loading dialog.
 */
package com.valnoza.ui.activity;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ImageUploadSubscriber extends ResultSubscriber {

    final CommentActivity activity;
    final HashMap imagePaths;

    ImageUploadSubscriber(CommentActivity activity, HashMap hashMap) {
        this.activity = activity;
        imagePaths = hashMap;
    }

    public void handleUploadResults(List<PutObjectResult> putObjectResultList) {
        // Submits only when the counts match, e.g. three paths and three results; with fewer
        // results nothing is submitted.
        if (putObjectResultList.size() == imagePaths.size()) {
            List<String> urlList = new ArrayList<>();
            for (PutObjectResult para : putObjectResultList) {
                // Reads back the object key that ImageUploadFunc stored in the callback body.
                urlList.add(para.getServerCallbackReturnBody());
            }
            activity.submitComment(urlList);
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast("上传失败!");
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNext(Object o) {
        handleUploadResults((List<PutObjectResult>) o);
    }
}
