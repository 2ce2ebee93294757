/*
 * Forwards a tap to the adapter's secondClickListener when one is set, and reports the click to
 * the Sensors Data aspect through an AspectJ join point in a finally block. The adapter field is
 * read on each click, so the listener can be replaced or cleared after this object is created.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewClothesdSecondClickListener implements View.OnClickListener {
    final HomeAdapter holder;
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewClothesdAdapter.java", NewClothesdSecondClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewClothesdSecondClickListener", "android.view.View", "v", "", "void"), 225);
    }

    NewClothesdSecondClickListener(HomeAdapter adapter) {
        this.holder = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                // A null listener turns the tap into a no-op apart from the aspect call.
                if (this.holder.secondClickListener != null)
                    holder.secondClickListener.onClick(v);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Exceptions from the forwarded listener propagate unchanged, after the aspect has
            // run.
            throw rethrow(throwable);
        }
    }

    // Rethrows the click tracking's checked throwables unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
