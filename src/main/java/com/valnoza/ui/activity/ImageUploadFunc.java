/*
 * Rx step that uploads each entry of a key-to-local-path map to OSS through activity.ossClient,
 * one blocking request at a time, and returns the results; the client must already be set, as
 * OssClientInitFunc does.
 */
package com.valnoza.ui.activity;

import android.graphics.BitmapFactory;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valnoza.utils.BitmapUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

class ImageUploadFunc implements Func1<HashMap<String, String>, List<PutObjectResult>> {

    final CommentActivity activity;

    ImageUploadFunc(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<PutObjectResult> call(HashMap<String, String> map) {
        try {
            List<PutObjectResult> res = new ArrayList<>();
            // HashMap order is unspecified, so the results, and the keys later submitted, need not
            // follow the order the pictures were added in.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // 创建上传请求
                PutObjectRequest put = new PutObjectRequest("yclosetuser", entry.getKey(), BitmapUtils2.compressToMaxSize(BitmapFactory.decodeFile(entry.getValue())));
                PutObjectResult putObjectResult = activity.ossClient.putObject(put);
                //添加key
                putObjectResult.setServerCallbackReturnBody(entry.getKey());
                res.add(putObjectResult);
            }
            return res;
        } catch (Exception e) {
            // Any failure becomes an unchecked exception, ending the stream with an error.
            throw new RuntimeException("");
        }
    }
}
