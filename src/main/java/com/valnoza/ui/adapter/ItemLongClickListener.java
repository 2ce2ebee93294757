/*
 * Handles long presses on a shopping cart vendor row. When the adapter has an
 * onCountChangeListener, it is called with the pressed view and row position. Afterwards the event
 * is always reported to the analytics aspect. A static join point descriptor is built once when
 * the class loads, and each press wraps it in a JoinPoint carrying this listener and the view.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemLongClickListener implements View.OnLongClickListener {

    final VendorViewHolder holder;
    final int position;

    ItemLongClickListener(VendorViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            // The JoinPoint pairs the static descriptor with this listener as both this and
            // target, and the view as the argument.
            JoinPoint joinPoint = Factory.makeJP(longClickJoinPoint, this, this, v);
            try {
                if (holder.adapter.onCountChangeListener != null) {
                    holder.adapter.onCountChangeListener.onViewPositioned(v, position);
                }
            } finally {
                // This is inside finally, so the analytics report runs even when the callback
                // throws.
                ViewOnClickListenerAspectj.aspectOf().onViewLongClickAOP(joinPoint);
            }
            return true;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, leaves onLongClick unchanged
        // without being wrapped.
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart longClickJoinPoint = null;

    static {
        // This runs once at class load, so longClickJoinPoint is set before any press can reach
        // onLongClick.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShoppingCarAdapter.java",
                ItemLongClickListener.class);
        longClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLongClick",
                        "com.valnoza.ui.adapter.ShoppingCarAdapter$NewSuitcaseHolder$3",
                        "android.view.View", "v", "", "boolean"),
                310);
    }
}
