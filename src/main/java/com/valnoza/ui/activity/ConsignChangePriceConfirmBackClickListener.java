/*
 * Closes the confirm screen when the back control is clicked, and reports each click to the
 * Sensors Analytics click aspect. A static join-point description is built once per class; each
 * onClick wraps it in a per-call join point and passes that to the aspect after finishing the
 * activity.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConsignChangePriceConfirmBackClickListener implements View.OnClickListener {
    final  ConsignChangePriceConfirmActivity activity;
    ConsignChangePriceConfirmBackClickListener(final  ConsignChangePriceConfirmActivity activity) {
        this.activity = activity;
    }
    /**
     * Shared by every instance, so a click only has to build the per-call join point around it.
     */
    private static final JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("ConsignChangePriceConfirmActivity.java", ConsignChangePriceConfirmBackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ConsignChangePriceConfirmBackClickListener", "android.view.View", "v", "", "void"), 94);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                activity.finish();
            }finally {
                // Runs in finally, so the click is reported even if finish throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Passes any failure on unchanged, checked or not, since onClick cannot declare
            // checked exceptions.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
