/*
 * Closes the reserve-time bottom dialog when its cancel control is clicked, touching nothing but
 * the dialog. The activity reference is kept but is not used in onClick. The signature built at
 * class load feeds a new join point on each click. That join point goes to the
 * ViewOnClickListenerAspectj aspect in a finally block after the dialog is handled.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.BottomDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RevertOfSaleTimeCancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickSignature;
    final RevertOfSaleActivity activity;
    final BottomDialog dialog;

    static {
        RevertOfSaleTimeCancelClickListener.initJoinPoints();
    }

    RevertOfSaleTimeCancelClickListener(RevertOfSaleActivity revertOfSaleActivity, BottomDialog bottomDialog) {
        this.activity = revertOfSaleActivity;
        this.dialog = bottomDialog;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RevertOfSaleActivity.java", RevertOfSaleTimeCancelClickListener.class);
        RevertOfSaleTimeCancelClickListener.onClickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.RevertOfSaleTimeCancelClickListener", "android.view.View", "v", "", "void"), 672);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(RevertOfSaleTimeCancelClickListener.onClickSignature, this, this, view);
            try {
                // The isShowing check means a second click, or a click after the dialog has
                // already gone, does nothing.
                if(this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException, so any caught Throwable, checked or not, leaves onClick
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
