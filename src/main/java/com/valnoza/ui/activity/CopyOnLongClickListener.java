/*
 * Long-click handler for GownDetailActivity that shows dressId in a toast and reports each long
 * click to the analytics aspect. A static join point part is built once when the class loads, and
 * a fresh join point is made for every click.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.ToastUtil;

class CopyOnLongClickListener implements View.OnLongClickListener {
    /**
     * Describes only the method signature, so a single copy is shared by every instance and set by
     * the static initializer.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart = null;
    final GownDetailActivity activity;

    static {
        initJoinPoint();
    }

    CopyOnLongClickListener(GownDetailActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("GownDetailActivity.java", CopyOnLongClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLongClick", "com.valnoza.ui.activity.GownDetailActivity$1", "android.view.View", "v", "",
                "boolean"), 200);
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointStaticPart, this, this, v);
            // The finally block makes onViewLongClickAOP run even if showing the toast throws.
            try {
                ToastUtil.showAppToast(activity.dressId);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewLongClickAOP(joinPoint);
            }
            // Returning false leaves the long click unconsumed, so the view's normal long-click
            // handling can still happen.
            return false;
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; it rethrows the original throwable unchanged, so
            // the throw here only ends the method.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it in a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
