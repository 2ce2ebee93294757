/*
 * Handles the like button by throwing the front card right with animateSwipe(true). The call is
 * wrapped so the analytics click aspect still runs if it throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CollectFlipLikeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut = null;
    final CollectFlipActivity activity;

    static {
        initStaticPart();
    }

    CollectFlipLikeClickListener(CollectFlipActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the static join-point description for this onClick a single time per class load.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("CollectFlipActivity.java", CollectFlipLikeClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.CollectFlipLikeClickListener", "android.view.View", "v", "", "void"), 189);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            try {
                // The true flag picks the rightward throw with a +45 degree spin.
                activity.animateSwipe(true);
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // Written as a throw for the compiler; rethrow throws before anything returns.
            throw rethrow(thrown);
        }
    }

    // onViewClickAOP declares Throwable; pass it on unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
