/*
 * Retries loading the home data from a tapped retry view, guarded by the helper's requesting flag
 * so overlapping loads are not started. Every tap, including an ignored one, is reported to the
 * analytics click aspect in a finally block. The aspect receives a join point made from a
 * descriptor that is built once when the class loads.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewHomePageRetryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The helper is shared with the page, so requesting is read and written on the same object
     * that other code resets.
     */
    final NewHomePageHelper helper;

    static {
        ajc$preClinit();
    }

    NewHomePageRetryClickListener(NewHomePageHelper helper) {
        this.helper = helper;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewHomePageHelper.java", NewHomePageRetryClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePageRetryClickListener", "android.view.View", "v", "", "void"), 233);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            try {
                // requesting blocks repeat taps. This listener sets it but never clears it, so
                // another retry needs the flag reset elsewhere.
                if (!this.helper.requesting) {
                    // The flag is set before loadHomeData is called, so the guard is already
                    // closed while the load runs.
                    this.helper.requesting = true;
                    this.helper.loadHomeData(1);
                }
            } finally {
                // The tap is reported even when the guard skipped the load.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Propagates the caught Throwable as is. Errors and checked exceptions from loadHomeData leave
     * onClick unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
