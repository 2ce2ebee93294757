// Stand-in for Alibaba Cloud HTTPDNS (com.aliyun.ams:alicloud-android-httpdns, not on Maven Central): class com.alibaba.sdk.android.httpdns.HttpDns.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    public static HttpDnsService getService(Context context, String accountId) {
        return new HttpDnsService();
    }
}
