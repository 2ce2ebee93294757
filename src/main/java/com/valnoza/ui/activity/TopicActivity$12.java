package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

/**
 * Close button of the success popup. It only calls b() on the dialog.
 */
class TopicActivity$12 implements View.OnClickListener {
    final TopicActivity activity;

    private static org.aspectj.lang.b joinPoint = null;

    final AppDialog dialog;

    TopicActivity$12(TopicActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void createJoinPoints() {
        org.aspectj.a.b.b factory = new org.aspectj.a.b.b("TopicActivity.java", TopicActivity$12.class);
        joinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.valnoza.ui.activity.TopicActivity$12", "android.view.View", "view", "", "void"), 404);
    }

    static {
        createJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.a_2 clickPoint = org.aspectj.a.b.b.a(joinPoint, this, this, view);
            try {
                dialog.b();
            } finally {
                // Runs in finally, so the click is tracked even if b() throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the original Throwable unchanged, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
