// Stand-in for Weex (com.taobao.weex / org.apache.weex, not on Maven Central): class WXSDKEngine. The Weex JavaScript engine is native and
// can't be had here: initialize keeps the settings and the registrations are accepted; no page ever renders
// (see WXSDKInstance).
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> MODULES = new HashMap<>();
    private static final Map<String, Class<?>> COMPONENTS = new HashMap<>();
    private static InitConfig config;

    public static void initialize(Application application, InitConfig initConfig) {
        config = initConfig;
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        MODULES.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<?> componentClass) throws WXException {
        COMPONENTS.put(type, componentClass);
        return true;
    }
}
