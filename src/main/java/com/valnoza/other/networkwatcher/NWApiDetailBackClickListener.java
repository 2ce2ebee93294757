/*
 * Closes the detail activity when its back control is clicked and reports each click to the
 * analytics click aspect. A static join-point descriptor is built once at class load and paired
 * with the clicked view on each click. The aspect hook runs in a finally block, so it fires even
 * when finish throws, and any throwable then propagates unchanged.
 */
package com.valnoza.other.networkwatcher;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NWApiDetailBackClickListener implements View.OnClickListener {
    
    /**
     * Shared by all instances and filled by initPointcut before any onClick can run.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart pointcut = null;
    
    static {
        initPointcut();
    }
    
    private static void initPointcut() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NWApiDetailActivity.java", NWApiDetailBackClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.other.networkwatcher.NWApiDetailBackClickListener", "android.view.View", "v", "", "void"), 57);
    }
    
    final NWApiDetailActivity activity;
    
    NWApiDetailBackClickListener(NWApiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint jp = org.aspectj.runtime.reflect.Factory.makeJP(pointcut, this, this, view);
            try {
                this.activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jp);
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies Java's rule that this path
            // must end.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as-is without a
        // ClassCastException.
        throw (T) thrown;
    }

}
