/*
 * Dismisses the activity's size dialog when its close control is clicked, and reports the click to
 * the tracking aspect. The join-point part is built once at class load, and each click wraps the
 * dismiss in try/finally so the aspect is called after it.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitProductListDialogCloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SuitProductListActivity activity;

    static {
        initStaticPart();
    }

    SuitProductListDialogCloseClickListener(SuitProductListActivity activity) {
        this.activity = activity;
    }

    // join point describing onClick for the click tracking aspect
    private static void initStaticPart() {
        Factory factory = new Factory("SuitProductListActivity.java", SuitProductListDialogCloseClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SuitProductListDialogCloseClickListener", "android.view.View", "v", "",
                "void"), 314);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Dismissing is skipped when the dialog is already hidden, so repeated clicks do
                // nothing beyond being reported.
                if (this.activity.sizeDialog.isShowing()) {
                    this.activity.sizeDialog.dismiss();
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // rethrow never returns. The throw here only satisfies the compiler, and the original
            // throwable, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    // rethrows whatever the aspect throws without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
