// Stand-in for the Alibaba Cloud OSS Android SDK class com.alibaba.sdk.android.oss.OSSClient (the real one uploads to Alibaba Cloud,
// which this machine must not reach). It does the upload for real into a local folder instead: the object's bytes go to
// <folder>/<bucket>/<object key>, where <folder> is the system property "valnoza.oss.dir" when set, else the app's
// files folder + "/oss". When the backend stand-in runs (the "valnoza.api.baseUrl" property that the app's network layer
// reads), the object is also put to it (PUT <base URL>oss/<object key>), which serves it back at that address, as a
// bucket serves its objects. The endpoint and the credentials provider are kept but not contacted.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OSSClient implements OSS {
    public static final String LOCAL_DIR_PROPERTY = "valnoza.oss.dir";

    private final File root;
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration configuration;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration configuration) {
        String dir = System.getProperty(LOCAL_DIR_PROPERTY);
        this.root = dir != null && !dir.isEmpty() ? new File(dir) : new File(context.getFilesDir(), "oss");
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        byte[] data = request.getUploadData();
        if (data == null) {
            throw new ClientException("no data to upload for " + request.getObjectKey());
        }
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new ClientException("cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(data);
        } catch (IOException e) {
            throw new ClientException("cannot write " + target, e);
        }
        String base = System.getProperty("valnoza.api.baseUrl");
        if (base != null && !base.isEmpty()) {
            try {
                HttpURLConnection put = (HttpURLConnection) new URL(base + "oss/" + request.getObjectKey()).openConnection();
                put.setRequestMethod("PUT");
                put.setDoOutput(true);
                put.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = put.getOutputStream()) {
                    out.write(data);
                }
                int status = put.getResponseCode();
                put.disconnect();
                if (status / 100 != 2) {
                    throw new ServiceException("upload of " + request.getObjectKey() + " answered " + status);
                }
            } catch (IOException e) {
                throw new ClientException("cannot upload " + request.getObjectKey(), e);
            }
        }
        return new PutObjectResult();
    }
}
