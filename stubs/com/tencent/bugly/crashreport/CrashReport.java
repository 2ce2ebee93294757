// Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport. The SDK is served
// (com.tencent.bugly:crashreport) but on start it prepares uploads to Bugly's servers (seen even with an empty app id),
// which this machine must not contact. Crash reporting: accepts and drops; crashes go to the platform's own handler.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setAppChannel(Context context, String channel) {
    }
}
