/*
 * Scrolls the topic list back to its first item when the scroll-to-top control is clicked and
 * reports the click to the Sensors Data click aspect. The onClick descriptor is set up once when
 * the class loads. Each click builds a join point, sets the activity's pending flag, performs the
 * scroll, and then passes the join point to the aspect in a finally block.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeTopicScrollTopClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final HomeTopicActivity activity;

    static {
        initJoinPoints();
    }

    HomeTopicScrollTopClickListener(HomeTopicActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeTopicActivity.java", HomeTopicScrollTopClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.HomeTopicScrollTopClickListener", "android.view.View", "v", "",
                "void"), 122);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // The pending flag is raised before the scroll request, so it is already true when
                // the jump is asked for. scrollToPosition(0) jumps straight to the first adapter
                // item without animating.
                activity.scrollToTopPending = true;
                activity.recyclerView.scrollToPosition(0);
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
        throw (T) thrown;
    }
}
