/*
 * Closes the topic screen when its back control is clicked and reports each click to the Sensors
 * Data click aspect. The onClick descriptor is built once when the class loads. Each click wraps
 * the view in a join point, finishes the activity, and then passes the join point to the aspect in
 * a finally block, so the click is tracked even if finishing throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeTopicBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final HomeTopicActivity activity;

    static {
        // This runs once per class load, before any onClick can be called, so onClick always finds
        // the descriptor already set.
        initJoinPoints();
    }

    HomeTopicBackClickListener(HomeTopicActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeTopicActivity.java", HomeTopicBackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.HomeTopicBackClickListener", "android.view.View", "v", "",
                "void"), 83);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                activity.finish();
            } finally {
                // click tracking runs after the click has been handled
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves as it is, checked
        // or not, without being wrapped.
        throw (T) thrown;
    }
}
