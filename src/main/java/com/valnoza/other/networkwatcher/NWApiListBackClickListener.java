/*
 * Closes the list screen when its back control is clicked, and hands each click to the analytics
 * click aspect. A join point description is built once per class in the static initializer. Every
 * onClick wraps the finish call so that the aspect is notified in a finally block, even if
 * finishing throws.
 */
package com.valnoza.other.networkwatcher;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Back button: closes the list.
 */
class NWApiListBackClickListener implements View.OnClickListener {
    /**
     * Shared by all instances; it is filled in by the static initializer, which runs before any
     * listener can be constructed.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final NWApiListActivity activity;

    static {
        createJoinPoint();
    }

    NWApiListBackClickListener(NWApiListActivity activity) {
        this.activity = activity;
    }

    private static void createJoinPoint() {
        Factory jPF = new Factory("NWApiListActivity.java", NWApiListBackClickListener.class);
        staticPart = jPF.makeSJP("method-execution",
                jPF.makeMethodSig("1", "onClick", "com.valnoza.other.networkwatcher.NWApiListBackClickListener", "android.view.View", "v",
                "", "void"), 57);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
            try {
                activity.finish();
            } finally {
                // report the click to the analytics aspect
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged; rethrow never returns, and its
            // return type only lets this line be written as a throw.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
