/*
 * Closes the look-book screen when its back control is clicked, and reports each click to the
 * analytics click aspect. The static join point is built once when the class loads, and each
 * onClick pairs it with the clicked view so the aspect sees this handler as target and the view as
 * argument.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LookBookBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final LookBookActivity activity;

    LookBookBackClickListener(LookBookActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoints();
    }

    // Prepares the static join point reported to the click-tracking aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("LookBookActivity.java", LookBookBackClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LookBookBackClickListener", "android.view.View", "v", "", "void"), 75);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            try {
                this.activity.finish();
            } finally {
                // This runs in finally, so the click is reported even if finish throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
            }
        } catch (Throwable throwable) {
            // The generic cast lets checked throwables leave onClick, which declares none; the
            // return type only lets this read as a throw.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
