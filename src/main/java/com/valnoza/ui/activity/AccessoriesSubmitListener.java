/*
 * Confirms an accessories renewal from the tip dialog. It dismisses the dialog and asks the
 * activity to send the SINGLE_RENT order action for the id it was built with. The click is
 * reported to the tracking aspect once that call returns or throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccessoriesSubmitListener implements View.OnClickListener {
    /**
     * Set from the static block below, which must remain after this field because static
     * initializers run top to bottom.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final OderDetailActivity activity;
    final AppDialog dialog;
    /**
     * Captured when showAccessoriesDialog builds the dialog. The request uses this reference, not
     * the activity's own orderId field.
     */
    final String orderId;

    static {
        initStaticParts();
    }

    AccessoriesSubmitListener(OderDetailActivity activity, AppDialog dialog, String orderId) {
        this.activity = activity;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("OderDetailActivity.java", AccessoriesSubmitListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "",
                "void"), 227);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                dialog.dismiss();
                // The activity attaches an OrderDetailReloadSubscriber to this request, so any
                // handling of the reply lives there rather than here.
                activity.submitOrderAction(orderId);
            } finally {
                // Runs even if submitOrderAction throws, so every tap is reported.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * An erased generic cast lets any Throwable leave onClick unchanged, although the method
     * declares no checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
