package com.fentenor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Hook IWindowSession.
 */
public class WindowHookerManager {

    public static String windowManagerImplName = "android.view.WindowManagerImpl";

    public static String serviceManagerName = "android.os.ServiceManager";

    public static String globalFieldName = "mGlobal";

    /**
     * Hook of IWindowSession, to check whether view is added to window or removed from window.
     */
    public static void hookWindowSession() {
        // Replaces the static WindowManagerGlobal.sWindowSession with a dynamic proxy, so every
        // session call passes through WindowManagerInvocationHandler. If no session exists yet,
        // nothing is hooked.
        Object windowSession = null;

        try {
            Class cs = Class.forName("android.view.WindowManagerGlobal");
            Field sWindowSessionField = ReflectUtils.getDeclaredField(cs, "sWindowSession");
            windowSession = ReflectUtils.getFieldValue(sWindowSessionField, null);
            if (windowSession == null) {
                AdhocLog.d("WindowHookerManager", "hook: window session is null.");
                return;
            }
            AdhocLog.d("WindowHookerManager", "hook: windowSession class name = " + windowSession.getClass().getName());
            // Only the stock binder proxy class is wrapped. Any other class, including a proxy
            // installed by an earlier call, returns here, so the hook is installed at most once.
            if (!"android.view.IWindowSession$Stub$Proxy".equals(windowSession.getClass().getName())) {
                AdhocLog.d("WindowHookerManager", "hookSession -------- " + "the app is hooked");
                return;
            }
            sWindowSessionField.setAccessible(true);
            InvocationHandler handler = new WindowManagerInvocationHandler(windowSession);
            // Implements the session's own interfaces and uses its class loader, so the proxy can
            // be stored in the same static field.
            Object o = Proxy.newProxyInstance(windowSession.getClass().getClassLoader(), windowSession.getClass().getInterfaces(), handler);
            if (o == null) {
                AdhocLog.e("Adhoc sdk hook IWindowSession failed.");
            } else {
                AdhocLog.d("WindowHookerManager", "hookSession -------- " + "hook success");
                ReflectUtils.setFieldValue(sWindowSessionField, null, o);
            }
        } catch (Throwable throwable) {
            AdhocLog.e(throwable);
        }
    }

}
