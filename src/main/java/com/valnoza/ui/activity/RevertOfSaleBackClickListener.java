/*
 * Finishes the RevertOfSaleActivity passed to it whenever its view is clicked, and reports each
 * click to the ViewOnClickListenerAspectj aspect. The class-load block builds one static
 * description of onClick, each click builds a join point from it, and the report runs in a finally
 * block so it happens even if finish throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RevertOfSaleBackClickListener implements View.OnClickListener {
    /**
     * Built once by initJoinPoints when the class loads and shared by every instance.
     */
    private static JoinPoint.StaticPart onClickSignature;
    final RevertOfSaleActivity activity;

    static {
        RevertOfSaleBackClickListener.initJoinPoints();
    }

    RevertOfSaleBackClickListener(RevertOfSaleActivity revertOfSaleActivity) {
        this.activity = revertOfSaleActivity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RevertOfSaleActivity.java", RevertOfSaleBackClickListener.class);
        RevertOfSaleBackClickListener.onClickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.RevertOfSaleBackClickListener", "android.view.View", "v", "", "void"), 256);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(RevertOfSaleBackClickListener.onClickSignature, this, this, view);
            try {
                this.activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the caught Throwable unchanged; T is inferred as RuntimeException at the call site,
     * so checked exceptions leave onClick without wrapping or a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
