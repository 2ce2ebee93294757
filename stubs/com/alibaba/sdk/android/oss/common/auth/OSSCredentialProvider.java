// Stand-in for the Alibaba Cloud OSS Android SDK interface com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
