/*
 * Closes the guide dialog and then finishes the payment activity when the dialog's close button is
 * clicked, reporting each click to the Sensors Data click aspect. It reads the activity's
 * guideDialog field, which must be set before this listener fires.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewPayGuideCloseClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPayActivity.java", NewPayGuideCloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPayGuideCloseClickListener", "android.view.View", "v", "", "void"), 259);
    }
    static {
        createJoinPoints();
    }
    final NewPayActivity activity;

    NewPayGuideCloseClickListener(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint1 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // The dialog is dismissed first, so it is no longer showing when the activity
                // finishes.
                activity.guideDialog.dismiss();
                activity.finish();
            } finally {
                // Reports the click whether or not dismiss or finish throws.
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
