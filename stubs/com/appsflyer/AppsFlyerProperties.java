// Stand-in for the AppsFlyer SDK class com.appsflyer.AppsFlyerProperties (see AppsFlyerLib): keeps the properties set.
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerProperties {
    private static final AppsFlyerProperties INSTANCE = new AppsFlyerProperties();

    private final Map<String, String> properties = new HashMap<>();

    public static AppsFlyerProperties getInstance() {
        return INSTANCE;
    }

    public void set(String key, String value) {
        properties.put(key, value);
    }
}
