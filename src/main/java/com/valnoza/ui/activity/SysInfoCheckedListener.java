/*
 * Toggles the global NetworkWatcherFlags switch from a checkbox on SysInfoActivity. The toggle is
 * wrapped in an AspectJ join point that reports the change to the analytics checkbox aspect.
 */
package com.valnoza.ui.activity;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.runtime.CheckBoxOnCheckedChangedAspectj;
import com.valnoza.other.networkwatcher.NetworkWatcherFlags;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SysInfoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private static JoinPoint.StaticPart pointcut;
    final SysInfoActivity activity;

    SysInfoCheckedListener(SysInfoActivity activity) {
        this.activity = activity;
    }

    static {
        Factory factory = new Factory("SysInfoActivity.java", SysInfoCheckedListener.class);
        // Static join-point descriptor, made once when the class loads and shared by every
        // instance.
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.valnoza.ui.activity.SysInfoActivity$1", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 81);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, buttonView, Conversions.booleanObject(isChecked));
            try {
                // The flag is flipped on each change instead of copying isChecked, so the flag and
                // the checkbox agree only if they agreed before the first change. For example, if
                // the flag is true and the box is unchecked, checking the box sets the flag to
                // false.
                NetworkWatcherFlags.enabled = !NetworkWatcherFlags.enabled;
            } finally {
                // Placed in finally, so the aspect records the change even if the toggle throws.
                CheckBoxOnCheckedChangedAspectj.aspectOf().onCheckedChangedAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
