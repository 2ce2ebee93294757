/*
 * Collects settings for an AdhocConfig through chained setters that each return this same builder.
 * build() checks that a context and a non-blank app key were given, then passes the builder itself
 * to the AdhocConfig constructor.
 */
package com.fentenor.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class AdhocConfigBuilder {
    Context mContext;
    String mAppKey;
    HashMap<String, String> mCustom;
    String mClientId;
    boolean mWifiReport;
    boolean mCrashReport;
    boolean reportImmediately;
    boolean mDebug;
    /**
     * Set even by clientId(null), so it records that clientId was called, not that the id is
     * non-null.
     */
    boolean mIsSetClientId;
    boolean mIsMultiProcess;

    public AdhocConfigBuilder() {
        mCustom = new HashMap<>();
    }

    public AdhocConfigBuilder context(Context context) {
        mContext = context;
        return this;
    }

    public AdhocConfigBuilder appKey(String appkey) {
        // A null key keeps any earlier value. Trimming turns "  " into "", which build() then
        // rejects.
        if (appkey != null) {
            mAppKey = appkey.trim();
        }
        return this;
    }

    public AdhocConfigBuilder addCustom(String key, String value) {
        // A repeated key replaces the earlier value, as HashMap.put does.
        mCustom.put(key, value);
        return this;
    }

    public AdhocConfigBuilder clientId(String clientId) {
        mClientId = clientId;
        mIsSetClientId = true;
        return this;
    }

    public AdhocConfigBuilder reportWifi() {
        mWifiReport = true;
        return this;
    }

    public AdhocConfigBuilder reportImmediately() {
        reportImmediately = true;
        return this;
    }

    public AdhocConfigBuilder reportCrash() {
        mCrashReport = true;
        return this;
    }

    /**
     * Unlike the other flag setters, this one can also clear its flag.
     */
    public AdhocConfigBuilder enableDebugAssist(boolean debugAssist) {
        mDebug = debugAssist;
        return this;
    }

    public AdhocConfigBuilder supportMultiProcess() {
        mIsMultiProcess = true;
        return this;
    }

    public AdhocConfig build() {
        if (mContext == null) {
            throw new IllegalArgumentException("Context must be not empty!");
        }

        // TextUtils.isEmpty is true for null, so a never-set key also fails here.
        if (TextUtils.isEmpty(mAppKey)) {
            throw new IllegalArgumentException("Appkey must be not empty.");
        }

        return new AdhocConfig(this);
    }
}
