/*
 * Forwards a click on a content item to the item click listener held by its adapter, and reports
 * the click to the analytics click aspect afterwards. The join-point description used for
 * reporting is built once per class in the static block.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WaitPayAndCancelOrderContentItemClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WaitPayAndCancelOrderContentAdapter adapter;

    static {
        initJoinPoints();
    }

    WaitPayAndCancelOrderContentItemClickListener(WaitPayAndCancelOrderContentAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WaitPayAndCancelOrderContentAdapter.java",
                WaitPayAndCancelOrderContentItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WaitPayAndCancelOrderContentItemClickListener",
                "android.view.View", "v", "", "void"), 70);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // Looked up on every click, so a listener assigned after this object was created
                // still gets the event. When none is set, only the tracking call runs.
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onClick(view);
                }
            } finally {
                // Runs in finally, so a throwing listener does not skip the report.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this throws the caught throwable itself, including checked ones,
        // without wrapping it.
        throw (T) thrown;
    }
}
