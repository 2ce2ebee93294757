/*
 * Closes the personal look screen when its back control is tapped, by calling finish on the
 * activity passed in. The finish call sits in a try whose finally hands a join point for this
 * onClick to the analytics click aspect, and any throwable is rethrown unchecked.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewPersonalLookShowBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewPersonalLookShowActivity activity;

    static {
        ajc$preClinit();
    }

    NewPersonalLookShowBackClickListener(NewPersonalLookShowActivity newPersonalLookShowActivity) {
        this.activity = newPersonalLookShowActivity;
    }

    /**
     * Runs once from the static initializer, so the static join point part exists before the first
     * click builds a join point from it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("NewPersonalLookShowActivity.java", NewPersonalLookShowBackClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPersonalLookShowBackClickListener", "android.view.View", "v", "", "void"), 188);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
