// Stand-in for Alibaba Cloud HTTPDNS (com.aliyun.ams:alicloud-android-httpdns, not on Maven Central): class com.alibaba.sdk.android.httpdns.HttpDnsService.
// The HTTPDNS servers can't be reached here, so no host is ever resolved by it: getIpByHostAsync answers null, as the
// SDK does before it has an answer, and the app's resolvers fall back to the system DNS.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {
    private boolean httpsRequestEnabled;

    public void setHTTPSRequestEnabled(boolean enabled) {
        httpsRequestEnabled = enabled;
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
    }

    public String getIpByHostAsync(String host) {
        return null;
    }
}
