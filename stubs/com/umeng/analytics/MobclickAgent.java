// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent. The SDK is served (com.umeng.umsdk:analytics
// 7.5.4 with common 2.0.0) but its classes lack the stack maps a JVM needs (they fail to load with VerifyError under
// Robolectric), and it reports to Umeng's servers. Analytics: accepts and drops.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onKillProcess(Context context) {
    }
}
