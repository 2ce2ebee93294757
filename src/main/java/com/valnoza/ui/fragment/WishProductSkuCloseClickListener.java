/*
 * Click handler for the SKU sheet's close action: it dismisses the BottomSheetDialog and does
 * nothing else, leaving the SKU selection flags as they are. The click is reported to the
 * analytics aspect through a join point built from the class's one-time onClick descriptor. The
 * report runs in a finally block, so it happens even if dismiss throws.
 */
package com.valnoza.ui.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class WishProductSkuCloseClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishProductFragment outer;
    /**
     * Held for the listener's whole life; dismiss is called on it at every click, repeated clicks
     * included.
     */
    final BottomSheetDialog dialog;

    static {
        initJoinPoint();
    }

    WishProductSkuCloseClickListener(WishProductFragment fragment, BottomSheetDialog dialog) {
        this.outer = fragment;
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("WishProductFragment.java", WishProductSkuCloseClickListener.class);
        joinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.WishProductSkuCloseClickListener", "android.view.View", "v", "", "void"), 928);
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
            // After the report, failures leave onClick through rethrow without a wrapper.
            throw rethrow(thrown);
        }
    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
