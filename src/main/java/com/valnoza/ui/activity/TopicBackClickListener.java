/*
 * Finishes TopicActivity when its back control is clicked and reports each click to the Sensors
 * Data click aspect. One join-point descriptor for onClick is built in the static initializer.
 * Each click wraps that descriptor with this listener and the clicked view, then calls finish().
 * The join point is passed to the aspect in a finally block, so tracking runs even when finish()
 * throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class TopicBackClickListener implements View.OnClickListener {
    final TopicActivity activity;

    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;

    TopicBackClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("TopicActivity.java", TopicBackClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.TopicBackClickListener", "android.view.View", "v", "", "void"), 168);
    }

    static {
        createJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast is erased, so the caught throwable escapes unchanged, checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
