/*
 * Forwards a tap to the owning BoxListAdapter's itemListener, not its clickListener, as
 * onItemClick with the position captured at construction. When itemListener is null, nothing is
 * forwarded. In both cases the join point built at the start of onClick is handed to the click
 * tracking aspect from a finally block, and any failure is rethrown unchanged.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingFeedbackClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;

    /**
     * Its itemListener is read at click time, so a listener set after construction still receives
     * the tap.
     */
    final BoxListAdapter owner;

    /**
     * Reported as the position argument of onItemClick.
     */
    final int position;

    static {
        // Creates clickStaticPart once at class load.
        initStaticPart();
    }

    SuitcaseingFeedbackClickListener(final BoxListAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SuitcaseingAdapter.java", SuitcaseingFeedbackClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SuitcaseingFeedbackClickListener", "android.view.View", "v", "",
                "void"), 247);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            try {
                // This handler checks itemListener; code that sets only clickListener will not be
                // reached from here.
                if (owner.itemListener != null) {
                    owner.itemListener.onItemClick(view, this.position);
                }
            } finally {
                // Tracking happens whether or not a listener ran or threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Propagates the failure unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
