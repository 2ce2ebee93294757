package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

/**
 * Close text of the guide dialog: dismisses the dialog and leaves the page, the same as the close
 * icon.
 */
class NewPayActivity$4 implements View.OnClickListener {
    private static org.aspectj.lang.b joinPoint = null;
    private static void createJoinPoints() {
        org.aspectj.a.b.b factory = new org.aspectj.a.b.b("NewPayActivity.java", NewPayActivity$4.class);
        joinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.valnoza.ui.activity.NewPayActivity$4", "android.view.View", "v", "", "void"), 267);
    }
    static {
        createJoinPoints();
    }
    final NewPayActivity activity;

    NewPayActivity$4(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.a_2 joinPoint1 = org.aspectj.a.b.b.a(joinPoint, this, this, view);
            try {
                // guideDialog is set here because this listener is attached only to its content.
                activity.guideDialog.dismiss();
                activity.finish();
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
