/*
 * Holds the settings collected by a builder and, through the static init, copies them into the
 * tracker's shared static fields and the various stores. init must run before other code reads
 * AdhocTracker.sAdhocContext or ProviderConstants, because it is what assigns them. If a client id
 * was marked as set but is empty, it returns false before any static state is touched.
 */
package com.fentenor.config;

import android.content.Context;
import android.text.TextUtils;

import com.fentenor.AdhocLogger;
import com.fentenor.AutoStatTrack;
import com.fentenor.ClientIdStore;
import com.fentenor.CustomPropertyStore;
import com.fentenor.PreferenceHelper;
import com.fentenor.ProviderConstants;
import com.fentenor.ReportSettings;
import com.fentenor.ServerConfig;
import com.fentenor.adhocsdk.AdhocTracker;

import java.util.HashMap;

public class AdhocConfig {
    private String appKey;
    private String clientId;
    private Context context;
    private boolean clientIdSet;
    private boolean wifiReport;
    private boolean crashReport;
    private boolean reportImmediately;
    private boolean multiProcess;
    private boolean debugMode;
    private HashMap<String, String> customProperties;

    AdhocConfig(AdhocConfigBuilder builder) {
        // Only the application context is kept, so the config never holds an Activity; init makes
        // this context the tracker's global one.
        this.context = builder.mContext.getApplicationContext();
        this.appKey = builder.mAppKey;
        this.customProperties = builder.mCustom;
        this.clientId = builder.mClientId;
        this.crashReport = builder.mCrashReport;
        this.wifiReport = builder.mWifiReport;
        this.reportImmediately = builder.reportImmediately;
        this.debugMode = builder.mDebug;
        this.clientIdSet = builder.mIsSetClientId;
        this.multiProcess = builder.mIsMultiProcess;
    }

    private String getAppKey() {
        return appKey;
    }

    private String getClientId() {
        return clientId;
    }

    private HashMap<String, String> getCustomProperties() {
        return customProperties;
    }

    private boolean isCrashReport() {
        return crashReport;
    }

    private boolean isWifiReport() {
        return wifiReport;
    }

    private boolean isReportImmediately() {
        return reportImmediately;
    }

    private boolean isDebugMode() {
        return debugMode;
    }

    public Context getContext() {
        return context;
    }

    public boolean isMultiProcess() {
        return multiProcess;
    }

    public static boolean init(AdhocConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("AdhocConfig can not be null");
        }

        // An empty id is rejected only when it was set explicitly; if no id was set, an empty one
        // passes on to saveClientId below.
        if (config.clientIdSet  && TextUtils.isEmpty(config.getClientId())) {
            return false;
        }

        AdhocTracker.sAdhocContext = config.getContext();
        AdhocTracker.APPKEY = config.getAppKey();

        ProviderConstants.PROVIDER_AUTHORITY = AdhocTracker.sAdhocContext.getPackageName() + ".adhoc_provider";
        ProviderConstants.BASE_URI = "content://" + ProviderConstants.PROVIDER_AUTHORITY;

        // The multi-process flag reaches the preference helper here, before the client id and
        // custom properties are saved.
        PreferenceHelper.init(AdhocTracker.sAdhocContext, config.isMultiProcess());
        ReportSettings.setWifiReport(config.isWifiReport());
        ReportSettings.setReportImmediately(config.isReportImmediately());
        ServerConfig.getInstance().setCrashReport(config.isCrashReport());
        ClientIdStore.getInstance(AdhocTracker.sAdhocContext).saveClientId(config.getClientId(), true);
        CustomPropertyStore.getInstance(AdhocTracker.sAdhocContext).setProperties(config.getCustomProperties());

        AutoStatTrack.getInstance().recordResume();

        // Logging is switched last, so any log output from the steps above follows the logger's
        // previous setting.
        AdhocLogger.setEnabled(config.isDebugMode());

        return true;
    }
}
