/*
 * Rx step that compresses the current crop with BitmapUtils2 and uploads the bytes to OSS under
 * the given object key.
 */
package com.valnoza.ui.activity;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valnoza.utils.BitmapUtils2;

import rx.functions.Func1;

class CropPictureUploadFunction implements Func1<String, PutObjectResult> {
    final CropPictureUploadActivity activity;

    CropPictureUploadFunction(CropPictureUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public PutObjectResult call(String objectKey) {
        try {

            // The crop is read from the view at the moment this step runs, not when the upload was
            // started.
            byte[] bytes = BitmapUtils2.compressToMaxSize(activity.cropView.getCroppedBitmap());

            PutObjectRequest put = new PutObjectRequest("example-user-bucket",  objectKey, bytes);
            // putObject is synchronous and needs activity.ossClient, which the client-factory step
            // must already have set. Any failure becomes an unchecked exception for the Rx chain.
            return activity.ossClient.putObject(put);
        } catch (Exception ex) {
            throw new RuntimeException("");
        }
    }
}
