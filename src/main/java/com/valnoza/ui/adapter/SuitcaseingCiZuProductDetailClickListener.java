/*
 * Starts the order detail screen with auto-pay set to false when a product row is tapped, passing
 * the owning RentProductAdapter's context and source. Both values are read from the adapter at
 * click time, not at construction. The tap is also reported to the click tracking aspect in a
 * finally block, and any throwable is rethrown unchanged.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.CiZuOderDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingCiZuProductDetailClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;

    /**
     * Holds the only state this handler uses; changes to its context or source before a click are
     * reflected in the launch.
     */
    final RentProductAdapter owner;

    static {
        // Builds clickStaticPart once at class load, before any click can arrive.
        initStaticPart();
    }

    SuitcaseingCiZuProductDetailClickListener(final RentProductAdapter owner) {
        this.owner = owner;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SuitcaseingCiZuProductAdapter.java",
                SuitcaseingCiZuProductDetailClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SuitcaseingCiZuProductDetailClickListener", "android.view.View", "v",
                "", "void"), 71);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            try {
                // The third argument false is passed as the auto-pay setting.
                CiZuOderDetailActivity.startWithAutoPay(this.owner.context, this.owner.source, false);
            } finally {
                // Reached whether the start succeeds or throws, so every click that built a join
                // point is tracked.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Lets the failure propagate as it is, even if it is a checked exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With the cast erased, the throwable is rethrown unchanged; the declared return type is
        // never produced.
        throw (T) thrown;
    }
}
