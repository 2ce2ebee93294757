/*
 * Confirms cancelling the order from the dialog built by showCancelConfirmDialog. It dismisses the
 * dialog, then asks ProductApi to cancel the activity's current order with SINGLE_RENT. The
 * request is tied to the activity's lifecycleDestroy() and answered through an OrderCancelCallback
 * built with this listener.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.api.ProductApi;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PayConfirmListener implements View.OnClickListener {
    /**
     * Assigned by initStaticParts in the static block, which must stay below this declaration.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final OderDetailActivity activity;
    final AppDialog dialog;

    static {
        initStaticParts();
    }

    PayConfirmListener(OderDetailActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("OderDetailActivity.java", PayConfirmListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "",
                "void"), 384);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // The dialog is dismissed first, so it closes whatever the request does. The id is
                // read from activity.orderId at click time, not captured when the dialog was
                // built.
                dialog.dismiss();
                //取消订单
                ProductApi.getInstance().cancelOrder(activity.orderId,
                        "SINGLE_RENT", activity.lifecycleDestroy(), new
                                OrderCancelCallback(this));
            } finally {
                // The tap is reported after the cancel call is issued, or after it throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable as is; the cast is erased, so it cannot fail.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
