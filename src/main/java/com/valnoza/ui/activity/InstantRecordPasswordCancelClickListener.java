package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel button listener for the repay dialog.
 */
class InstantRecordPasswordCancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final InstantRecordActivity activity;

    static {
        createJoinPoints();
    }

    InstantRecordPasswordCancelClickListener(InstantRecordActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
            try {
                // passwordDialog is never null here, because this listener is attached only inside
                // showPasswordDialog after the dialog is built. The dismissed dialog is reused and
                // reset on the next show.
                activity.passwordDialog.dismiss();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Join point used by the click tracking aspect.
    private static void createJoinPoints() {
        Factory factory = new Factory("InstantRecordActivity.java", InstantRecordPasswordCancelClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.InstantRecordPasswordCancelClickListener", "android.view.View", "v", "", "void"), 157);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
