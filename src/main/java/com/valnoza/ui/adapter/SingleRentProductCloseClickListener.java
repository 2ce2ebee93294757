/*
 * Dismisses the MaterialDialog captured at construction when its close view is clicked. Each
 * listener is bound to one dialog instance, so a new dialog needs a new listener. The dismiss call
 * sits inside a try whose finally block hands a join point for the click to the Sensors Data
 * aspect. Any throwable, including a checked one, is rethrown unchanged.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleRentProductCloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    /**
     * The dialog this listener closes, fixed when the listener is created.
     */
    final MaterialDialog dialog;
    final SingleRentProductAdapter adapter;

    SingleRentProductCloseClickListener(SingleRentProductAdapter singleRentProductAdapter, MaterialDialog materialDialog) {
        this.adapter = singleRentProductAdapter;
        this.dialog = materialDialog;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleRentProductAdapter.java", SingleRentProductCloseClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SingleRentProductCloseClickListener", "android.view.View", "v", "", "void"), 136);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // Acts on the captured dialog, not on any dialog the adapter may show later.
                this.dialog.dismiss();
            } finally {
                // The analytics hook runs even if dismiss throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The original throwable is propagated as it is.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
