// Stand-in for Sensors Analytics' AspectJ runtime aspect com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj
// (the SDK's woven click/page tracking; not served on Maven Central). Analytics: accepts the join point and drops it.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class ViewOnClickListenerAspectj {
    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onViewClickAOP(JoinPoint joinPoint) {
    }

    public void onViewLongClickAOP(JoinPoint joinPoint) {
    }
}
