/*
 * Handles the back click in InstantRecordActivity by opening the main screen through
 * NavigationUtils.openMain with argument 1 and then finishing the activity. Each click is reported
 * to the ViewOnClickListenerAspectj tracker through a join point whose static part is built once,
 * when the class loads. The report is made in a finally block, so it happens even when navigation
 * or finish throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InstantRecordBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final InstantRecordActivity activity;

    static {
        createJoinPoints();
    }

    InstantRecordBackClickListener(InstantRecordActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
            try {
                // openMain runs before finish, so if it throws, finish is skipped and this
                // activity stays open.
                NavigationUtils.openMain(activity.mActivity, 1);
                activity.finish();
            } finally {
                // The click is reported whether the body returned normally or threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            // Errors from openMain, finish or the aspect reach the caller unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // Join point used by the click tracking aspect.
    private static void createJoinPoints() {
        Factory factory = new Factory("InstantRecordActivity.java", InstantRecordBackClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.InstantRecordBackClickListener", "android.view.View", "v", "", "void"), 116);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
