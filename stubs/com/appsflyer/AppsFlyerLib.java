// Stand-in for the AppsFlyer SDK class com.appsflyer.AppsFlyerLib. The SDK is served (com.appsflyer:af-android-sdk) but reports
// installs and sessions to AppsFlyer's servers, which this machine must not contact. Analytics: accepts and drops;
// no attribution ever arrives, so the conversion listener is never called.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void setHost(String hostPrefixName, String hostName) {
    }

    public void setCustomerUserId(String id) {
    }

    public void setOutOfStore(String sourceName) {
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void startTracking(Application application) {
    }

    public void reportTrackSession(Context context) {
    }

    public void sendDeepLinkData(Activity activity) {
    }
}
