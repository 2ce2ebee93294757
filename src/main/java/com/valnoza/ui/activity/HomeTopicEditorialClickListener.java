/*
 * Opens an editorial's link from the topic screen when its item is clicked and reports the click
 * to the Sensors Data click aspect. The listener keeps the injector and the bean it was given when
 * it was built. At click time it reaches the activity through the injector. The onClick descriptor
 * is created once in the static block. Each click builds a join point from it, opens the URL, and
 * passes the join point to the aspect in a finally block, so the click is tracked even when
 * opening the link fails.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.EditorialsPageBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeTopicEditorialClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final HomeTopicEditorialInjector injector;
    final EditorialsPageBean.EditorialBean bean;

    static {
        initJoinPoints();
    }

    HomeTopicEditorialClickListener(HomeTopicEditorialInjector injector, EditorialsPageBean.EditorialBean bean) {
        this.injector = injector;
        this.bean = bean;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeTopicActivity.java", HomeTopicEditorialClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.HomeTopicEditorialClickListener", "android.view.View", "v", "",
                "void"), 240);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // bean.url is read at click time rather than at construction, so the URL opened is
                // whatever the bean holds when the click happens.
                NoticeHelper.openUrl(injector.activity.mActivity, bean.url);
            } finally {
                // click tracking runs after the click has been handled
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // rethrow never returns. This throw only lets the compiler see that the method ends
            // here, while the original throwable is the one that actually propagates.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
