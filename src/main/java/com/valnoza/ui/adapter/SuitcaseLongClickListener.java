/*
 * Forwards a long click on a suitcase item to the adapter's remove listener with the position
 * captured at bind, wrapped in an AspectJ join point passed to an analytics hook.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Passes a long click on a suitcase item to the adapter's listener.
 */
class SuitcaseLongClickListener implements View.OnLongClickListener {
    /**
     * Built once by the static initializer before any click, and shared by every instance as the
     * static part of each join point.
     */
    private static JoinPoint.StaticPart longClickStaticPart = null;
    final SuitcaseItemHolder holder;
    final int position;

    SuitcaseLongClickListener(SuitcaseItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    private static void preClinit() {
        Factory factory = new Factory("NewSuitcaseAdapter.java", SuitcaseLongClickListener.class);
        longClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLongClick", "com.valnoza.ui.adapter.NewSuitcaseAdapter$NewSuitcaseHolder$3", "android.view.View", "v", "", "boolean"), 273);
    }

    @Override
    public boolean onLongClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(longClickStaticPart, this, this, view);

        try {
            // With no remove listener set, the long click still counts as handled.
            if (this.holder.adapter.removeListener != null) {
                this.holder.adapter.removeListener.onRemove(view, this.position);
            }
        } finally {
            // In finally, so the analytics hook runs even when onRemove throws.
            ViewOnClickListenerAspectj.aspectOf().onViewLongClickAOP(joinPoint);
        }

        // Returning true consumes the long click, so the view's normal click does not fire after
        // it.
        return true;
    }

    static {
        preClinit();
    }
}
