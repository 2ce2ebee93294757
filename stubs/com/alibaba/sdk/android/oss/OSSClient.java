// Stand-in for the Alibaba Cloud OSS Android SDK class com.alibaba.sdk.android.oss.OSSClient (the real one uploads to Alibaba Cloud,
// which this machine must not reach). It does the upload for real into a local folder instead: the object's bytes go to
// <folder>/<bucket>/<object key>, where <folder> is the system property "valnoza.oss.dir" when set, else the app's
// files folder + "/oss". The endpoint and the credentials provider are kept but not contacted.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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
        return new PutObjectResult();
    }
}
