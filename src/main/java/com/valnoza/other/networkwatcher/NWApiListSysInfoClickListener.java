/*
 * Opens the system information screen when the list's right-hand control is clicked. The join
 * point description is built once when the class loads, and each click runs inside a join point
 * whose completion is reported to the analytics aspect, with any failure rethrown unchanged.
 */
package com.valnoza.other.networkwatcher;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.SysInfoActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Right button: opens the management page.
 */
class NWApiListSysInfoClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final NWApiListActivity activity;

    static {
        createJoinPoint();
    }

    NWApiListSysInfoClickListener(NWApiListActivity activity) {
        this.activity = activity;
    }

    private static void createJoinPoint() {
        Factory jPF = new Factory("NWApiListActivity.java", NWApiListSysInfoClickListener.class);
        staticPart = jPF.makeSJP("method-execution",
                jPF.makeMethodSig("1", "onClick", "com.valnoza.other.networkwatcher.NWApiListSysInfoClickListener", "android.view.View", "v",
                "", "void"), 63);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(staticPart, this, this, v);
            try {
                // The intent is built with the activity's mActivity as its context, but it is
                // started through the list activity itself.
                activity.startActivity(new Intent(activity.mActivity, SysInfoActivity.class));
            } finally {
                // report the click to the analytics aspect
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the given throwable is thrown as it is; the
        // inferred T lets callers skip declaring checked exceptions.
        throw (T) thrown;
    }
}
