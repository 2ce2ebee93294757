// Stand-in for the Udesk customer-service SDK (cn.udesk, not on Maven Central): class cn.udesk.UdeskSDKManager.
// No Udesk server can be reached here: the domain and key are kept, nothing is contacted.
package cn.udesk;

import android.content.Context;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private String domain;
    private String secretKey;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String secretKey) {
        this.domain = domain;
        this.secretKey = secretKey;
    }
}
