/*
 * Closes a dialog shown by CiZuSuitHistoryFragment when its view is clicked, and does nothing
 * else; onClick never reads the stored fragment. Each click is reported to the analytics aspect
 * through a join point whose static part is created once at class load.
 */
package com.valnoza.ui.fragment;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CiZuSuitHistoryAccessoriesCloseClickListener implements android.view.View.OnClickListener {

    final CiZuSuitHistoryFragment fragment;
    final AppDialog dialog;

    CiZuSuitHistoryAccessoriesCloseClickListener(final CiZuSuitHistoryFragment fragment, final AppDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            JoinPoint verge = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                this.dialog.dismiss();
            } finally {
                // Because this runs in finally, the aspect sees the click even if dismiss throws;
                // the throwable then leaves through rethrow unchanged.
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
        // Runs once per class load, before any onClick, so onClickStaticPart is set by the time
        // makeJP reads it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("CiZuSuitHistoryFragment.java", CiZuSuitHistoryAccessoriesCloseClickListener.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.CiZuSuitHistoryAccessoriesCloseClickListener", "android.view.View", "v", "", "void"), 134);
    }

    /**
     * This field has no initializer because the static block above assigns it. An initializer here
     * would run later and replace that value.
     */
    private static JoinPoint.StaticPart onClickStaticPart;


}
