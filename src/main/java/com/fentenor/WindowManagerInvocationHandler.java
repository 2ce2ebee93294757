package com.fentenor;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Invocation handler of the hooked IWindowSession.
 */
public class WindowManagerInvocationHandler implements InvocationHandler {

    /**
     * The real session object every call is forwarded to.
     */
    Object target;

    public WindowManagerInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // finishDrawing counts as shown and remove as removed. Errors in that side work are
        // caught, so the call is still forwarded to the real session.
        AdhocLog.d("WMInvocaHandler", "invoke -------- 111" + method.getName());
        try {
            if ("finishDrawing".equals(method.getName())) {
                addToDisplay(true);
            } else if ("remove".equals(method.getName())) {
                addToDisplay(false);
            }
        } catch (Throwable throwable) {
            AdhocLog.e(throwable);
        }
        return method.invoke(target, args);
    }

    /**
     * Acts only when a current activity exists and findDialogView returns a view. With exposures
     * pending, they are flushed at once when shown, or 500 ms later on remove, and markShown
     * follows either way. With nothing pending, refreshIfAllowed runs instead.
     */
    private void addToDisplay(boolean shown) {
        Activity activity = RenderManager.getInstance().getCurrentActivity();
        if (activity != null) {
            AdhocLog.d("WMInvocaHandler", "addToDisplay -------- " + activity.getClass().getName());
            try {
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager == null) {
                    AdhocLog.d("WMInvocaHandler", "addToDisplay -------- windowManager is null");
                    return;
                }
                AdhocLog.i("onWindow focus run in thread!");
                View mDialogView = ActivityChecker.findDialogView(
                        ListenerRegistry.getRootViews(windowManager),
                        ListenerRegistry.getRootParams(windowManager),
                        activity.getWindow().getDecorView());
                AdhocLog.d("WMInvocaHandler", "addToDisplay -------- mDialogView is null = " + (mDialogView == null));
                if (mDialogView != null) {
                    if (ExposureTracker.getInstance().hasPending()) {
                        if (shown) {
                            ExposureTracker.getInstance().flushPending();
                        } else {
                            MainThreadPoster.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ExposureTracker.getInstance().flushPending();

                                }
                            }, 500L);
                        }
                        ExposureTracker.getInstance().markShown();
                    } else {
                        RenderManager.getInstance().refreshIfAllowed();
                    }
                }
            } catch (Throwable throwable) {
                AdhocLog.e(throwable);
            }
        }
    }
}
