/*
 * RxJava mapping step that turns the stored list of local image paths into multipart file parts,
 * decoding each image and compressing it to a maximum size before it is sent.
 */
package com.valnoza.network.api;

import com.valnoza.utils.BitmapUtils;
import com.valnoza.utils.BitmapUtils2;
import com.valnoza.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Func1;

class FileUploadMapFunc implements Func1<String, Map<String, RequestBody>> {
    final ProductApi api;
    final List<String> filePaths;

    FileUploadMapFunc(ProductApi api, List<String> filePaths) {
        this.api = api;
        this.filePaths = filePaths;
    }

    public Map<String, RequestBody> buildFileParts(String sign) {
        // When isNotEmpty reports no paths, this empty map is returned and the request carries no
        // files.
        Map<String, RequestBody> fileMap = new HashMap();
        if (CommonUtils.isNotEmpty(filePaths)) {
            RequestBody partFile = null;

            for (String path : filePaths) {
                byte[] bytes = BitmapUtils2.compressToMaxSize(BitmapUtils.decodeBitmapFile(path));
                partFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
                // The filename is embedded in the map key, so each part's field is files[] and its
                // filename is the full path, e.g. files[]"; filename="/sdcard/a.jpg. A repeated
                // path overwrites the earlier entry.
                fileMap.put("files[]\"; filename=\"" + path, partFile);
            }
        }

        return fileMap;
    }

    @Override
    public Map<String, RequestBody> call(String sign) {
        return this.buildFileParts(sign);
    }
}
