package com.dorlavan.adsdk;

import android.content.Context;

/**
 * The ad SDK's setup: the application context and the app id that ad requests carry.
 */
public class AdSdk {
    private static Context appContext;
    private static String appId;

    public static synchronized void init(Context context, String id) {
        appContext = context.getApplicationContext();
        appId = id;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getAppId() {
        return appId;
    }
}
