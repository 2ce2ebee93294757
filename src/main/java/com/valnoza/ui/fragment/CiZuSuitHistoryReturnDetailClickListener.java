/*
 * Handles a click that closes a dialog from CiZuSuitHistoryFragment and then calls the fragment's
 * requestDetail with the order id given at construction. Each click builds an AspectJ join point
 * and passes it to the analytics aspect in a finally block, using a static part made once at class
 * load.
 */
package com.valnoza.ui.fragment;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CiZuSuitHistoryReturnDetailClickListener implements android.view.View.OnClickListener {

    final CiZuSuitHistoryFragment fragment;
    final AppDialog dialog;
    /**
     * The order whose details are requested. It is passed to requestDetail unchanged, so a null
     * value reaches the fragment as is.
     */
    final String orderId;

    CiZuSuitHistoryReturnDetailClickListener(final CiZuSuitHistoryFragment fragment, final AppDialog dialog, final String orderId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            JoinPoint verge = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // Dismissal comes first, so the dialog is already gone whatever requestDetail goes
                // on to do.
                this.dialog.dismiss();
                this.fragment.requestDetail(this.orderId);
            } finally {
                // Reported in finally, so the click is recorded even when dismiss or requestDetail
                // throws.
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
        // Runs once when the class loads, so onClickStaticPart is set before any click reaches
        // makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("CiZuSuitHistoryFragment.java", CiZuSuitHistoryReturnDetailClickListener.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.CiZuSuitHistoryReturnDetailClickListener", "android.view.View", "v", "", "void"), 117);
    }

    private static JoinPoint.StaticPart onClickStaticPart;


}
