/*
 * Closes an InstantQuestionActivity when its back view is clicked and reports each click to the
 * ViewOnClickListenerAspectj tracker. The static initializer builds one shared join point part
 * when the class loads, before any click can happen. onClick combines that part with this listener
 * and the clicked view, calls finish, and then hands the join point to the aspect in a finally
 * block, so the click is reported even when finish throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InstantQuestionBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final InstantQuestionActivity activity;

    static {
        createJoinPoints();
    }

    InstantQuestionBackClickListener(InstantQuestionActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
            try {
                activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            // Any failure from finish or the aspect reaches the caller as the same throwable, not
            // wrapped in another exception.
            throw rethrow(throwable);
        }
    }

    // Join point used by the click tracking aspect.
    private static void createJoinPoints() {
        Factory factory = new Factory("InstantQuestionActivity.java", InstantQuestionBackClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.InstantQuestionBackClickListener", "android.view.View", "v", "", "void"), 43);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
