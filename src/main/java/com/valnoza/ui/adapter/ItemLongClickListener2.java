/*
 * Handles a long press on an invalid-product row by passing the view and captured position to the
 * owning adapter's onSizeClickListener, when one is set. Each press also builds an AspectJ join
 * point from a static part prepared once at class load and hands it to the Sensors Data long-click
 * aspect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemLongClickListener2 implements View.OnLongClickListener {
    final InvalidProductHolder holder;
    final int position;


    ItemLongClickListener2(InvalidProductHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShoppingCarAdapter.java", ItemLongClickListener2.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLongClick", "com.valnoza.ui.adapter.ShoppingCarAdapter$NoAvaliableOneHolder$2", "android.view.View", "v", "", "boolean"), 393);
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);

            try {
                // The owner's listener may be null; then the press only reaches the aspect.
                if (this.holder.owner.onSizeClickListener != null) {
                    this.holder.owner.onSizeClickListener.onClick(v, this.position);
                }
            } finally {
                // In finally, so the aspect is notified even if the listener throws.
                ViewOnClickListenerAspectj aspect = ViewOnClickListenerAspectj.aspectOf();
                aspect.onViewLongClickAOP(joinPoint);
            }

            // Returning true consumes the long press.
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked ones included, leave onLongClick without
        // a throws clause.
        throw (T) thrown;
    }

    /**
     * It has no initializer, so the value set by the static block below is not reset.
     */
    private static JoinPoint.StaticPart staticPart;

    static {
        initJoinPoints();
    }
}
