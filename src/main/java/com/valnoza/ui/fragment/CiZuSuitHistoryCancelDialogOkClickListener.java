/*
 * Closes a dialog from CiZuSuitHistoryFragment when clicked. The body does nothing else, so no
 * order action happens here, and the stored fragment is never read. The click is reported to the
 * analytics aspect through a join point built from a static part created at class load.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CiZuSuitHistoryCancelDialogOkClickListener implements View.OnClickListener {

    final CiZuSuitHistoryFragment fragment;
    final AppDialog dialog;

    CiZuSuitHistoryCancelDialogOkClickListener(final CiZuSuitHistoryFragment fragment, final AppDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            JoinPoint verge = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // Dismissing is the only action, so this behaves like a plain close button.
                this.dialog.dismiss();
            } finally {
                // Runs in finally, so the click is reported even if dismiss throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(verge);
            }
        } catch (Throwable throwable) {
            // A throwable caught here, checked or not, leaves onClick unchanged.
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
        Factory joinPointFactory = new Factory("CiZuSuitHistoryFragment.java", CiZuSuitHistoryCancelDialogOkClickListener.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.CiZuSuitHistoryCancelDialogOkClickListener", "android.view.View", "v", "", "void"), 342);
    }

    /**
     * This field must stay without an initializer. The static block assigns it first, and an
     * initializer below it would reset the value.
     */
    private static JoinPoint.StaticPart onClickStaticPart;


}
