// Stand-in for Sensors Analytics' AspectJ runtime aspect com.sensorsdata.analytics.android.runtime.CheckBoxOnCheckedChangedAspectj
// (the SDK's woven click/page tracking; not served on Maven Central). Analytics: accepts the join point and drops it.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class CheckBoxOnCheckedChangedAspectj {
    private static final CheckBoxOnCheckedChangedAspectj INSTANCE = new CheckBoxOnCheckedChangedAspectj();

    public static CheckBoxOnCheckedChangedAspectj aspectOf() {
        return INSTANCE;
    }

    public void onCheckedChangedAOP(JoinPoint joinPoint) {
    }
}
