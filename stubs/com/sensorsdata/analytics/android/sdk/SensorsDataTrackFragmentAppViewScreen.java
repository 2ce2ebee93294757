// Stand-in for Sensors Analytics' annotation com.sensorsdata.analytics.android.sdk.SensorsDataTrackFragmentAppViewScreen
// (marks a Fragment for $AppViewScreen tracking; not in the served SensorsAnalyticsSDK 4.3.6/5.2.1). Carries no behaviour.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SensorsDataTrackFragmentAppViewScreen {
}
