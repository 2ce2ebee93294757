// Stand-in for the Alibaba Cloud OSS Android SDK class com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider: names the app's
// STS token server. The local stand-in client signs nothing, so the server is never asked.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSAuthCredentialsProvider implements OSSCredentialProvider {
    private final String authServerUrl;

    public OSSAuthCredentialsProvider(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }
}
