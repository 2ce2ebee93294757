/*
 * Opens InstantSettingActivity from InstantRecordActivity when the setting view is clicked, using
 * an explicit Intent built from activity.mActivity. Each click is reported to the
 * ViewOnClickListenerAspectj tracker through a join point whose static part is created once, when
 * the class loads. The report happens in a finally block, so it still runs if startActivity
 * throws.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InstantRecordSettingClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final InstantRecordActivity activity;

    static {
        // This runs once per class load, before any onClick, so makeJP always receives the
        // prepared static part.
        createJoinPoints();
    }

    InstantRecordSettingClickListener(InstantRecordActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
            try {
                // The new screen is started on top of this one; the record activity is not
                // finished here.
                activity.startActivity(new Intent(activity.mActivity, InstantSettingActivity.class));
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            // A failure from startActivity or the aspect reaches the caller as the same throwable.
            throw rethrow(throwable);
        }
    }

    // Join point used by the click tracking aspect.
    private static void createJoinPoints() {
        Factory factory = new Factory("InstantRecordActivity.java", InstantRecordSettingClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.InstantRecordSettingClickListener", "android.view.View", "v", "", "void"), 124);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
