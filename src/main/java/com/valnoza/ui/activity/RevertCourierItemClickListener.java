/*
 * Forwards a click on one adapter item to the adapter's item listener with the position fixed at
 * construction, then reports the click to the analytics click aspect through a join point whose
 * static part is built once at class load.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RevertCourierItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final RevertCourierAdapter adapter;
    final int position;

    static {
        // Runs once on class load, so onClickStaticPart is set before any onClick reads it.
        initJoinPoints();
    }

    RevertCourierItemClickListener(RevertCourierAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RevertCourierAdapter.java", RevertCourierItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.RevertCourierItemClickListener", "android.view.View", "v", "", "void"), 96);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // With no listener set the click does nothing here, yet the finally block still
                // reports it; reporting also happens if the listener throws.
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onViewPositioned(v, position);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
