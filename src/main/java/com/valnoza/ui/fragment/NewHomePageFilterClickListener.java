/*
 * Opens the right drawer of the helper's activity when the bound view is tapped, and reports every
 * tap to the analytics click aspect. A join-point descriptor is built once when the class loads.
 * Each click wraps it with this listener and the tapped view, runs the action, and then passes the
 * join point to the aspect.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewHomePageFilterClickListener implements View.OnClickListener {
    /**
     * Describes the execution of onClick, including its signature. The static block fills it
     * before any instance exists, and every instance shares it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewHomePageHelper helper;

    static {
        ajc$preClinit();
    }

    NewHomePageFilterClickListener(NewHomePageHelper helper) {
        this.helper = helper;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewHomePageHelper.java", NewHomePageFilterClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePageFilterClickListener", "android.view.View", "v", "", "void"), 226);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            try {
                this.helper.activity.openRightDrawer();
            } finally {
                // This call sits in finally, so the tap is still reported when opening the drawer
                // throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the same Throwable object without a throws clause, so checked exceptions escape
     * onClick unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
