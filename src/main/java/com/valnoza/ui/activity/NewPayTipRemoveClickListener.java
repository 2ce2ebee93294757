/*
 * Removes one tip view from its parent frame layout when clicked and reports the click to the
 * Sensors Data click aspect. The view to remove and the layout are fixed at construction, so the
 * clicked view need not be the one removed.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewPayTipRemoveClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPayActivity.java", NewPayTipRemoveClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPayTipRemoveClickListener", "android.view.View", "v", "", "void"), 1049);
    }
    static {
        createJoinPoints();
    }
    final NewPayTipLayoutListener listener;
    final FrameLayout layout;
    /**
     * The tip view to remove. It is kept apart from onClick's view1 parameter, which is only
     * passed to the join point.
     */
    final View view;

    NewPayTipRemoveClickListener(final NewPayTipLayoutListener listener, final FrameLayout layout, final View view) {
        this.listener = listener;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onClick(View view1) {
        try {
            org.aspectj.lang.JoinPoint joinPoint1 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view1);
            try {
                layout.removeView(view);
            } finally {
                // Reports the click even if the removal throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint1);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
