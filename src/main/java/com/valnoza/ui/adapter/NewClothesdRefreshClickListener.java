/*
 * Passes a refresh tap to the adapter's refreshCallback together with the position captured when
 * this listener was created. The click is reported to the Sensors Data aspect through an AspectJ
 * join point in a finally block. The callback is looked up at click time, so a callback cleared
 * later turns the tap into a no-op.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewClothesdRefreshClickListener implements View.OnClickListener {
    final HomeAdapter holder;
    /**
     * Fixed at construction and not updated if the row later moves; the callback receives this
     * stored value, not the view's current position.
     */
    final int position;
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewClothesdAdapter.java", NewClothesdRefreshClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewClothesdRefreshClickListener", "android.view.View", "v", "", "void"), 368);
    }

    NewClothesdRefreshClickListener(HomeAdapter adapter, int position) {
        this.holder = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                // With no callback set, only the aspect call below happens.
                if (holder.refreshCallback != null)
                    holder.refreshCallback.onRefresh(v, position);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the click tracking's checked throwables unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
