/*
 * Gates SDK work on the fetched configuration. refreshConfig pulls a new one only when
 * ConfigManager says one is due, and isSdkUsable compares the app's version with the lowest
 * version the server allows.
 */
package com.fentenor;

import android.content.Context;
import android.text.TextUtils;

public class ConfigUtils {


    public static void refreshConfig() {
        if (ConfigManager.getInstance().shouldPull()) {
            ConfigManager.getInstance().pullFromServer();
        }
    }


    /**
     * Returns false only when a non-empty lowest version other than the text null is set and the
     * app version compares below it. A null context or any Throwable leaves the answer true.
     */
    public static boolean isSdkUsable(Context context) {
        boolean result = true;
        if (context != null) {
            String appVersion;
            try {
                AdhocConfig2 config = ConfigManager.getInstance().getConfig();
                String serverVersion = config.appLowestVersion;
                if (!TextUtils.isEmpty(serverVersion) && !serverVersion.equals("null")) {
                    appVersion = ActivityChecker.getAppVersion(context);
                    int compare = ActivityChecker.compareVersions(appVersion, serverVersion);
                    AdhocLog.log("ConfigUtils", "isCanUseSDK -------- compare = " + compare);
                    if (compare < 0) {
                        result = false;
                    }
                }
            } catch (Throwable e) {
                AdhocLog.logThrowable(e);
            }
        }
        return result;
    }

}
