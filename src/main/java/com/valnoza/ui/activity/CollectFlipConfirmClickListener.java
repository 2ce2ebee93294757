/*
 * Handles the confirm button on the result grid by requesting detail for the activity's
 * recommendId. This is the same call showResult makes when nothing was liked, and the analytics
 * click aspect runs after it even if the request throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CollectFlipConfirmClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut = null;
    final CollectFlipActivity activity;

    static {
        initStaticPart();
    }

    CollectFlipConfirmClickListener(CollectFlipActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates the shared static join-point description for this onClick once, when the class
     * loads.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("CollectFlipActivity.java", CollectFlipConfirmClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.CollectFlipConfirmClickListener", "android.view.View", "v", "", "void"), 520);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            try {
                // Reads recommendId from the activity at click time, so a reinitialized screen
                // uses its new value.
                ApiRequester.getInstance().fetchDetail(activity.recommendId);
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // The compiler needs this throw, but rethrow itself always throws first.
            throw rethrow(thrown);
        }
    }

    // onViewClickAOP declares Throwable; pass it on unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
