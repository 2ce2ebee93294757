/*
 * Sends a click on a picture in the wish move list to the adapter's listener, with the row
 * position stored at construction, then reports the click to the analytics aspect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WishMovePictureClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WishMoveAdapter adapter;
    /**
     * Set once in the constructor. The callback receives this value, not a fresh lookup.
     */
    final int position;

    static {
        initJoinPoints();
    }

    WishMovePictureClickListener(WishMoveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WishMoveAdapter.java", WishMovePictureClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WishMovePictureClickListener", "android.view.View", "v", "", "void"),
                53);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // Checked on each click. With no listener set, the click is only tracked.
                if (adapter.listener != null) {
                    adapter.listener.onViewPositioned(view, position);
                }
            } finally {
                // In finally, so a throwing callback does not stop the report.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Rethrows the caught object itself, so callers see the original exception type.
        throw (T) thrown;
    }
}
