package com.valnoza.other.weex;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.taobao.weex.WXSDKInstance;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Weex 调试分析工具（weex-analyzer）的代理：WeexActivity 在生命周期各处调用它。
 * Written from WeexActivity's calls, after the Weex playground's delegate of the same name: the analyzer
 * ({@code com.taobao.weex.analyzer.WeexDevOptions}) is looked up by reflection and every call is handed on
 * to it; when the analyzer is not in the build (as here) every call does nothing and
 * {@link #onWeexViewCreated} returns null, so the activity keeps its own view.
 */
public class WXAnalyzerDelegate {

    private static final String ANALYZER_CLASS = "com.taobao.weex.analyzer.WeexDevOptions";

    private Object analyzer;

    public WXAnalyzerDelegate(Context context) {
        if (context == null) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(ANALYZER_CLASS);
            Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
            analyzer = constructor.newInstance(context);
        } catch (Throwable e) {
            analyzer = null;
        }
    }

    private Object invoke(String name, Class<?>[] types, Object... args) {
        if (analyzer == null) {
            return null;
        }
        try {
            Method method = analyzer.getClass().getDeclaredMethod(name, types);
            return method.invoke(analyzer, args);
        } catch (Throwable e) {
            return null;
        }
    }

    public void onCreate() {
        invoke("onCreate", new Class<?>[0]);
    }

    public void onStart() {
        invoke("onStart", new Class<?>[0]);
    }

    public void onResume() {
        invoke("onResume", new Class<?>[0]);
    }

    public void onPause() {
        invoke("onPause", new Class<?>[0]);
    }

    public void onStop() {
        invoke("onStop", new Class<?>[0]);
    }

    public void onDestroy() {
        invoke("onDestroy", new Class<?>[0]);
    }

    public void onWeexRenderSuccess(WXSDKInstance instance) {
        invoke("onWeexRenderSuccess", new Class<?>[]{WXSDKInstance.class}, instance);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Object result = invoke("onKeyUp", new Class<?>[]{int.class, KeyEvent.class}, keyCode, event);
        return result instanceof Boolean && (Boolean) result;
    }

    public void onException(WXSDKInstance instance, String errCode, String msg) {
        invoke("onException", new Class<?>[]{WXSDKInstance.class, String.class, String.class}, instance, errCode, msg);
    }

    public View onWeexViewCreated(WXSDKInstance instance, View view) {
        Object result = invoke("onWeexViewCreated", new Class<?>[]{WXSDKInstance.class, View.class}, instance, view);
        return result instanceof View ? (View) result : null;
    }
}
