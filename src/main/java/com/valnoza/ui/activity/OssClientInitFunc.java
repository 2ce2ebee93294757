/*
 * Rx step that builds the OSS client for CommentActivity and stores it on the activity for
 * ImageUploadFunc to use, so it has to run before the upload step.
 */
package com.valnoza.ui.activity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.valnoza.core.AppConfig;

import rx.functions.Func1;

class OssClientInitFunc implements Func1<String, String> {

    final CommentActivity activity;

    OssClientInitFunc(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call(String token) {
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds, 15000 each; at most 5 requests run at once and a failed
        // one is retried up to 2 times.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // Credentials are fetched from the current city's base address plus the STS path.
        activity.ossClient = new OSSClient(activity.getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com",
                new OSSAuthCredentialsProvider(AppConfig.getInstance().getCurrentCity() + "ms/app/v1/aliSTS"), conf);

        // Always returns null; the useful effect is assigning activity.ossClient.
        return null;
    }
}
