// Stand-in for Sensors Analytics' AspectJ runtime aspect com.sensorsdata.analytics.android.runtime.FragmentAspectj
// (the SDK's woven click/page tracking; not served on Maven Central). Analytics: accepts the join point and drops it.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class FragmentAspectj {
    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    public void onResumeMethod(JoinPoint joinPoint) {
    }
}
