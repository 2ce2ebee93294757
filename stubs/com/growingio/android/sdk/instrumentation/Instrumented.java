// Stand-in for the GrowingIO SDK (com.growingio.android:vds-android-agent, not on Maven Central): annotation com.growingio.android.sdk.instrumentation.Instrumented,
// which marks code the plugin wove into. Carries no behaviour.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Instrumented {
}
