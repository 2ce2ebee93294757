// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (see com.umeng.analytics.MobclickAgent for why the served
// SDK is not used). init accepts the settings and starts nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
