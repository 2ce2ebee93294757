/*
 * Handles the alipayLayout row of the payment sheet built by showPayDialog. payOrder shows the
 * spinner and sends the pay request with this listener's fixed pay-type literal. The sheet is then
 * dismissed and the click reported to the tracking aspect.
 */
package com.valnoza.ui.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReturnAlipayListener implements View.OnClickListener {
    /**
     * Filled by the static block below, whose position after this field keeps its value from being
     * reset to null.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final OderDetailActivity activity;
    final String orderId;
    final BottomSheetDialog sheet;

    static {
        initStaticParts();
    }

    ReturnAlipayListener(OderDetailActivity activity, String orderId, BottomSheetDialog sheet) {
        this.activity = activity;
        this.orderId = orderId;
        this.sheet = sheet;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("OderDetailActivity.java", ReturnAlipayListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "",
                "void"), 450);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // payOrder runs before dismiss, so the pay request has already been issued when
                // the sheet's OrderDismissListener fires.
                activity.payOrder(orderId, "");
                sheet.dismiss();
            } finally {
                // Runs after both calls, or after whichever one throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets onClick rethrow checked throwables unchanged through an erased generic cast.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
