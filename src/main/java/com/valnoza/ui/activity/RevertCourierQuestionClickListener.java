/*
 * Opens the adapter's service URL through NoticeHelper when its view is clicked, then reports the
 * click to the analytics click aspect in a finally block, so the report happens even if opening
 * the URL throws; the join point's static part is built once when the class loads.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RevertCourierQuestionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final RevertCourierAdapter adapter;

    static {
        initJoinPoints();
    }

    RevertCourierQuestionClickListener(RevertCourierAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RevertCourierAdapter.java", RevertCourierQuestionClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.RevertCourierQuestionClickListener", "android.view.View", "v", "", "void"), 89);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Requires adapter.context to be an Activity; any other context makes the cast
                // throw ClassCastException, which still passes through finally and rethrow.
                NoticeHelper.openUrl((Activity) adapter.context, adapter.serviceUrl);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op at runtime, so checked exceptions leave onClick
        // unwrapped.
        throw (T) thrown;
    }
}
