// Stand-in for Qiyu (NetEase) customer-service SDK class com.qiyukf.unicorn.apicloud.APICloudClient (not served on Maven Central):
// the SDK's APICloud bridge, which is not used here; it accepts the calls and drops them.
package com.qiyukf.unicorn.apicloud;

import android.content.Context;

public class APICloudClient {
    public static void onActivityCreate(Context context) {
    }

    public static void onActivityDestroy() {
    }
}
