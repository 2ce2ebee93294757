/*
 * Click handler for the guide dialog's cancel action: it only dismisses the AppDialog passed in.
 * The class-level join-point descriptor is created once, at class load. On each click a join point
 * for this listener and view is built before dismiss, so it exists for the analytics report in the
 * finally block even when dismiss throws.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

class WishProductGuideCancelClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishProductFragment outer;
    /**
     * Supplied by the caller; this listener only closes it and never shows it.
     */
    final AppDialog dialog;

    static {
        initJoinPoint();
    }

    WishProductGuideCancelClickListener(WishProductFragment fragment, AppDialog dialog) {
        this.outer = fragment;
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("WishProductFragment.java", WishProductGuideCancelClickListener.class);
        joinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.WishProductGuideCancelClickListener", "android.view.View", "v", "", "void"), 570);
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
            try {
                dialog.dismiss();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickJoinPoint);
            }
        } catch (Throwable thrown) {
            // Checked and unchecked failures alike leave onClick as thrown, with no wrapper.
            throw rethrow(thrown);
        }
    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
