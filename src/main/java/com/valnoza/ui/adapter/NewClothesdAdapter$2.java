package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

/**
 * Forwards a click to the adapter's second click listener and reports the click to click
 * analytics.
 */
class NewClothesdAdapter$2 implements View.OnClickListener {
    final HomeAdapter holder;
    private static org.aspectj.lang.b clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.a.b.b factory = new org.aspectj.a.b.b("NewClothesdAdapter.java", NewClothesdAdapter$2.class);
        clickJoinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.valnoza.ui.adapter.NewClothesdAdapter$2", "android.view.View", "v", "", "void"), 225);
    }

    NewClothesdAdapter$2(HomeAdapter adapter) {
        this.holder = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.a_2 joinPoint = org.aspectj.a.b.b.a(clickJoinPoint, this, this, v);
            try {
                // A null listener turns the click into a no-op, yet the finally block still
                // reports it.
                if (this.holder.secondClickListener != null)
                    holder.secondClickListener.onClick(v);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Exceptions from the listener reach the caller unchanged once the report has run.
            throw rethrow(throwable);
        }
    }

    // Rethrows the click tracking's checked throwables unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
