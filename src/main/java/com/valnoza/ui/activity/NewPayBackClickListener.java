/*
 * Handles the payment page's back button. The activity may first show its guide dialog, and the
 * activity is finished only if it does not. Every click is reported to the Sensors Data click
 * aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewPayBackClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPayActivity.java", NewPayBackClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPayBackClickListener", "android.view.View", "v", "", "void"), 216);
    }
    static {
        createJoinPoints();
    }
    final NewPayActivity activity;

    NewPayBackClickListener(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint1 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // A true result leaves the page open. The guide dialog's close and continue
                // buttons then finish it.
                if (!activity.maybeShowGuideDialog()) {
                    activity.finish();
                }
            } finally {
                // Reports the click even if the dialog check or finish throws.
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
