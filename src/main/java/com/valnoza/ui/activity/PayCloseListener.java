/*
 * Serves as the close button of the cancel-order confirmation built by showCancelConfirmDialog. A
 * tap only dismisses that dialog, so the order is left as it is. The click is reported to the
 * click-tracking aspect afterwards.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PayCloseListener implements View.OnClickListener {
    /**
     * Written by the static block below; the block's place after this declaration keeps the null
     * initializer from running last.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final OderDetailActivity activity;
    final AppDialog dialog;

    static {
        initStaticParts();
    }

    PayCloseListener(OderDetailActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("OderDetailActivity.java", PayCloseListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "",
                "void"), 378);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // No request is sent; closing the dialog is the whole effect.
                dialog.dismiss();
            } finally {
                // Reached even when dismiss throws, so the tap is tracked.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The erased cast to T lets checked throwables escape onClick without being wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
