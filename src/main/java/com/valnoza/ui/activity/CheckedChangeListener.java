/*
 * Handles the checkbox that toggles the short list's only-alive filter, storing 1 when checked and
 * 0 otherwise and then restarting the activity's countdown. Each change is also reported to the
 * Sensors Analytics checkbox aspect through a join point built from a static part that is prepared
 * once, when the class loads.
 */
package com.valnoza.ui.activity;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.runtime.CheckBoxOnCheckedChangedAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final ShortListActivity activity;

    static {
        createJoinPoints();
    }

    CheckedChangeListener(ShortListActivity activity) {
        this.activity = activity;
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("ShortListActivity.java", CheckedChangeListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.valnoza.ui.activity.ShortListActivity$1", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 236);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // The join point records this listener and both callback arguments, with the boolean
            // boxed, before the handler body runs.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, buttonView, Conversions.booleanObject(isChecked));
            try {
                this.activity.onlyAliveFlag = isChecked ? 1 : 0;
                this.activity.restartCountdown();
            } finally {
                CheckBoxOnCheckedChangedAspectj.aspectOf().onCheckedChangedAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the aspect's checked Throwable unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
