package com.fentenor.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class AdhocConfig$Builder {
    Context mContext;
    String mAppKey;
    HashMap<String, String> mCustom;
    String mClientId;
    boolean mWifiReport;
    boolean mCrashReport;
    boolean reportImmediately;
    boolean mDebug;
    boolean mIsSetClientId;
    boolean mIsMultiProcess;

    public AdhocConfig$Builder() {
        mCustom = new HashMap<>();
    }

    public AdhocConfig$Builder context(Context context) {
        mContext = context;
        return this;
    }

    public AdhocConfig$Builder appKey(String appkey) {
        if (appkey != null) {
            mAppKey = appkey.trim();
        }
        return this;
    }

    public AdhocConfig$Builder addCustom(String key, String value) {
        mCustom.put(key, value);
        return this;
    }

    public AdhocConfig$Builder clientId(String clientId) {
        mClientId = clientId;
        mIsSetClientId = true;
        return this;
    }

    public AdhocConfig$Builder reportWifi() {
        mWifiReport = true;
        return this;
    }

    public AdhocConfig$Builder reportImmediately() {
        reportImmediately = true;
        return this;
    }

    public AdhocConfig$Builder reportCrash() {
        mCrashReport = true;
        return this;
    }

    public AdhocConfig$Builder enableDebugAssist(boolean debugAssist) {
        mDebug = debugAssist;
        return this;
    }

    public AdhocConfig$Builder supportMultiProcess() {
        mIsMultiProcess = true;
        return this;
    }

    public AdhocConfig build() {
        if (mContext == null) {
            throw new IllegalArgumentException("Context must be not empty!");
        }

        if (TextUtils.isEmpty(mAppKey)) {
            throw new IllegalArgumentException("Appkey must be not empty.");
        }

        return new AdhocConfig(this);
    }
}
