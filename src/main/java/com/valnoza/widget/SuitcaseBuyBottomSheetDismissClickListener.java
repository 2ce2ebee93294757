/*
 * Closes the suitcase purchase bottom sheet when its dismiss control is clicked, then passes the
 * click to the click-tracking aspect.
 */
package com.valnoza.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseBuyBottomSheetDismissClickListener implements View.OnClickListener {
    // Static part of the join point handed to the click-tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;
    final SuitcaseBuyBottomSheetDialog dialog;

    static {
        initStaticParts();
    }

    SuitcaseBuyBottomSheetDismissClickListener(SuitcaseBuyBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The static join point part is made once at class load and reused for every click.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("SuitcaseBuyBottomSheetDialog.java",
                SuitcaseBuyBottomSheetDismissClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBuyBottomSheetDismissClickListener", "android.view.View", "v", "",
                "void"), 135);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            try {
                // Dismissing is the only action; nothing in the dialog's state is reset here.
                dialog.dismiss();
            } finally {
                // Runs in finally so the click is still reported if dismiss throws; that throwable
                // is then rethrown unchanged through sneakyThrow.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
