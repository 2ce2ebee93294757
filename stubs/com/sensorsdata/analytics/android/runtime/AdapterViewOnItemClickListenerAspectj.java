// Stand-in for Sensors Analytics' AspectJ runtime aspect com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj
// (the SDK's woven click/page tracking; not served on Maven Central). Analytics: accepts the join point and drops it.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class AdapterViewOnItemClickListenerAspectj {
    private static final AdapterViewOnItemClickListenerAspectj INSTANCE = new AdapterViewOnItemClickListenerAspectj();

    public static AdapterViewOnItemClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onItemClickAOP(JoinPoint joinPoint) {
    }

    public void onItemLongClickMethod(JoinPoint joinPoint) {
    }
}
