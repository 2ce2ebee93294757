/*
 * On click, closes a dialog from CiZuSuitHistoryFragment and sends a cancel request for the stored
 * order id through ProductApi, with the fixed type "SINGLE_RENT". The result goes to a
 * CiZuCancelCallback built around this listener, so the callback can reach the fragment, dialog
 * and order id through its fields. As in the sibling listeners, the click is reported to the
 * analytics aspect in a finally block.
 */
package com.valnoza.ui.fragment;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.api.ProductApi;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CiZuSuitHistoryCancelOrderClickListener implements android.view.View.OnClickListener {

    final CiZuSuitHistoryFragment fragment;
    final AppDialog dialog;
    /**
     * The order to cancel, sent to cancelOrder as given, with no null or empty check.
     */
    final String orderId;

    CiZuSuitHistoryCancelOrderClickListener(final CiZuSuitHistoryFragment fragment, final AppDialog dialog, final String orderId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            JoinPoint verge = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // The dialog is dismissed before the request, so it is gone whether the call
                // succeeds or fails. The request is bound to the fragment through
                // lifecycleDestroy.
                this.dialog.dismiss();
                // Passing this rather than the fragment gives the callback all three fields of
                // this listener.
                ProductApi.getInstance().cancelOrder(this.orderId, "SINGLE_RENT", this.fragment.lifecycleDestroy(), new CiZuCancelCallback(this));
            } finally {
                // Runs in finally, so the click is reported even when dismiss or the cancelOrder
                // call throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(verge);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("CiZuSuitHistoryFragment.java", CiZuSuitHistoryCancelOrderClickListener.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.CiZuSuitHistoryCancelOrderClickListener", "android.view.View", "v", "", "void"), 348);
    }

    /**
     * This field has no initializer because initJoinPoints sets it from the static block. An
     * initializer here would run afterwards and replace the built static part.
     */
    private static JoinPoint.StaticPart onClickStaticPart;


}
