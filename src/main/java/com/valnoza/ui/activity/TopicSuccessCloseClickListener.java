/*
 * Closes the success popup: the AppDialog given at construction is dismissed on click, and the
 * click is then reported to the Sensors Data aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

/**
 * Close button of the success popup. It only calls dismiss() on the dialog.
 */
class TopicSuccessCloseClickListener implements View.OnClickListener {
    final TopicActivity activity;

    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;

    final AppDialog dialog;

    TopicSuccessCloseClickListener(TopicActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("TopicActivity.java", TopicSuccessCloseClickListener.class);
        // The descriptor for onClick is built once at class load; each click turns it into a join
        // point bound to this listener and the clicked view.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.TopicSuccessCloseClickListener", "android.view.View", "view", "", "void"), 404);
    }

    static {
        createJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                dialog.dismiss();
            } finally {
                // This runs in finally, so a dismiss() that throws is still tracked before the
                // throwable is passed on.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable as is; the erased cast lets checked ones through without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
