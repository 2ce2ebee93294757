/*
 * This is the conversion listener ProgramInitManager passes to AppsFlyerLib.init. All four
 * callbacks are empty, so every attribution result and failure is ignored.
 */
package com.valnoza.core;

import java.util.Map;

/**
 * desc   : AppsFlyer 回调监听（空实现）
 */

final class AppsFlyerListener implements com.appsflyer.AppsFlyerConversionListener {
    @Override
    public void onAppOpenAttribution(Map<String, String> map) {

    }

    @Override
    public void onAttributionFailure(String s) {

    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> map) {

    }

    @Override
    public void onInstallConversionFailure(String s) {

    }
}
