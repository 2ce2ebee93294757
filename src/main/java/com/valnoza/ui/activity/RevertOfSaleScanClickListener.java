/*
 * Opens the scanner from the RevertOfSaleActivity screen: each click calls openScanner on the
 * activity the listener was built with. A join point describing onClick is built from the static
 * signature on every click. It is handed to the ViewOnClickListenerAspectj aspect in a finally
 * block, so the click is reported even when openScanner throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RevertOfSaleScanClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickSignature;
    final RevertOfSaleActivity activity;

    static {
        RevertOfSaleScanClickListener.initJoinPoints();
    }

    RevertOfSaleScanClickListener(RevertOfSaleActivity revertOfSaleActivity) {
        this.activity = revertOfSaleActivity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RevertOfSaleActivity.java", RevertOfSaleScanClickListener.class);
        RevertOfSaleScanClickListener.onClickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.RevertOfSaleScanClickListener", "android.view.View", "v", "", "void"), 842);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(RevertOfSaleScanClickListener.onClickSignature, this, this, view);
            try {
                this.activity.openScanner();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable as it is; because T is inferred as RuntimeException, checked
     * exceptions leave onClick without a throws clause or wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
