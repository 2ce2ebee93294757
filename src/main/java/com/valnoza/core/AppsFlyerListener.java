package com.valnoza.core;

import java.util.Map;

/**
 * desc   : AppsFlyer 回调监听（空实现）
 */

final class AppsFlyerListener implements com.appsflyer.f {
    @Override
    public void b(Map<String, String> map) {

    }

    @Override
    public void b(String s) {

    }

    @Override
    public void a(Map<String, String> map) {

    }

    @Override
    public void a(String s) {

    }
}
