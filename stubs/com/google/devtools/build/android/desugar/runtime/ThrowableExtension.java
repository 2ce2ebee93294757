// Stand-in for the desugar runtime helper com.google.devtools.build.android.desugar.runtime.ThrowableExtension
// (added by Android's D8/desugar to old builds; not served on Maven Central). Does the real work: hands on to Throwable.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
