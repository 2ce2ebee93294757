// Stand-in for the Alibaba Cloud OSS Android SDK interface com.alibaba.sdk.android.oss.OSS. The SDK is served (com.aliyun.dpa:oss-android-sdk)
// but uploads to Alibaba Cloud, which this machine must not reach; see OSSClient for what the stand-in does.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;
}
