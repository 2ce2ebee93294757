/*
 * Handles the dislike button by throwing the front card left with animateSwipe(false). The click
 * is wrapped in a join point so the analytics aspect reports it even if the animation call throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CollectFlipDislikeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut = null;
    final CollectFlipActivity activity;

    static {
        initStaticPart();
    }

    CollectFlipDislikeClickListener(CollectFlipActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets up this onClick's static join-point description once, when the class loads.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("CollectFlipActivity.java", CollectFlipDislikeClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.CollectFlipDislikeClickListener", "android.view.View", "v", "", "void"), 195);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            try {
                // animateSwipe ignores the press once currentIndex has reached the end of the
                // list.
                activity.animateSwipe(false);
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // The throw only satisfies the compiler; rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // onViewClickAOP declares Throwable; pass it on unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
