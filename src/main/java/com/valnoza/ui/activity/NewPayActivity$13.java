package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

/**
 * Click listener on the agreement row: each tap flips its selected state, which the pay button
 * checks before paying.
 */
class NewPayActivity$13 implements View.OnClickListener {
    private static org.aspectj.lang.b joinPoint = null;
    private static void createJoinPoints() {
        org.aspectj.a.b.b factory = new org.aspectj.a.b.b("NewPayActivity.java", NewPayActivity$13.class);
        // Built once at class load for the click analytics aspect.
        joinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.valnoza.ui.activity.NewPayActivity$13", "android.view.View", "v", "", "void"), 734);
    }
    static {
        createJoinPoints();
    }
    final NewPayActivity activity;

    NewPayActivity$13(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.a_2 joinPoint1 = org.aspectj.a.b.b.a(joinPoint, this, this, view);
            try {
                // refreshBottomDesc sets this back to selected on every card refresh.
                activity.contractLayout.setSelected(!activity.contractLayout.isSelected());
            } finally {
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
