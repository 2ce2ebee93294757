/*
 * Forwards a tap to the adapter's thirdClickListener when one is set, and reports the click to the
 * Sensors Data aspect through an AspectJ join point in a finally block. The listener is read from
 * the adapter on each click rather than copied at construction, so later changes on the adapter
 * take effect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewClothesdThirdClickListener implements View.OnClickListener {
    final HomeAdapter holder;
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewClothesdAdapter.java", NewClothesdThirdClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewClothesdThirdClickListener", "android.view.View", "v", "", "void"), 234);
    }

    NewClothesdThirdClickListener(HomeAdapter adapter) {
        this.holder = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                // Without a listener, the tap only reaches the aspect.
                if (this.holder.thirdClickListener != null)
                    holder.thirdClickListener.onClick(v);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Exceptions from the forwarded listener or from the aspect are rethrown as they are.
            throw rethrow(throwable);
        }
    }

    // Rethrows the click tracking's checked throwables unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
