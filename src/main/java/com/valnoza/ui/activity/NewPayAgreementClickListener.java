/*
 * Flips the selected state of the payment activity's agreement layout on each click and reports
 * the click to the Sensors Data click aspect. The static join point is built once when the class
 * loads; each click combines it with this listener and the clicked view.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewPayAgreementClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPayActivity.java", NewPayAgreementClickListener.class);
        // The "1" is the public modifier flag, and the strings describe this class's
        // onClick(View).
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPayAgreementClickListener", "android.view.View", "v", "", "void"), 734);
    }
    static {
        createJoinPoints();
    }
    final NewPayActivity activity;

    NewPayAgreementClickListener(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint1 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // showAgreement sets this back to selected on every card refresh.
                activity.payAgreementLayout.setSelected(!activity.payAgreementLayout.isSelected());
            } finally {
                // Runs in finally, so the click is reported even when the toggle throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint1);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Never returns. The unchecked generic cast lets any Throwable, including checked ones, leave
     * onClick undeclared, and the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
