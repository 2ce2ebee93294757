// Stand-in for Sensors Analytics' AspectJ runtime aspect com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj
// (the SDK's woven click/page tracking; not served on Maven Central). Analytics: accepts the join point and drops it.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class DialogOnClickAspectj {
    private static final DialogOnClickAspectj INSTANCE = new DialogOnClickAspectj();

    public static DialogOnClickAspectj aspectOf() {
        return INSTANCE;
    }

    public void onClickAOP(JoinPoint joinPoint) {
    }
}
