/*
 * Passes a delete click on an invalid cart item to the adapter-level onDeleteListener, reached
 * through the holder's owner, together with the position captured when the listener was built.
 * When no listener is set, the click does nothing but is still reported to the Sensors Data aspect
 * in the finally block. The position is fixed at construction and is not looked up again at click
 * time.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarInvalidDeleteClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    final int position;
    /**
     * Gives access to the owning adapter, whose onDeleteListener is read on each click rather than
     * cached.
     */
    final InvalidProductHolder holder;

    ShoppingCarInvalidDeleteClickListener(InvalidProductHolder invalidProductHolder, int i) {
        this.holder = invalidProductHolder;
        this.position = i;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShoppingCarAdapter.java", ShoppingCarInvalidDeleteClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ShoppingCarInvalidDeleteClickListener", "android.view.View", "v", "", "void"), 384);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The listener may be set or cleared after binding, so it is checked at click
                // time.
                if (this.holder.owner.onDeleteListener != null) {
                    this.holder.owner.onDeleteListener.onItemClick(view, this.position);
                }
            } finally {
                // Reports the click whether or not the callback threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Anything thrown, including checked exceptions, is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
