/*
 * Rx step that builds the OSS client and stores it on activity.ossClient. The upload step reads
 * that field, so this step must run before it. Credentials come from the STS credentials provider.
 */
package com.valnoza.ui.activity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.valnoza.core.AppConfig;

import rx.functions.Func1;

class CropPictureOssClientFactory implements Func1<String, String> {
    final CropPictureUploadActivity activity;

    CropPictureOssClientFactory(CropPictureUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call(String s) {
        // Connection and socket timeouts are 15 s each. At most 5 requests run at once, and a
        // failed request is retried up to 2 times.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        // The STS credential URL is the API base URL (getCurrentCity(), from the handshake) followed by the aliSTS path.
        activity.ossClient = new OSSClient(activity.getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com",
                new OSSAuthCredentialsProvider(AppConfig.getInstance().getCurrentCity() + "ms/app/v1/aliSTS"), conf);

        return null;
    }
}
