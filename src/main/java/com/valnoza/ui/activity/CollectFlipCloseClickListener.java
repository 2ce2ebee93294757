/*
 * Handles the close button by finishing the activity, wrapped in a join point so the analytics
 * click aspect reports the click even when the action throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CollectFlipCloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut = null;
    final CollectFlipActivity activity;

    static {
        initStaticPart();
    }

    CollectFlipCloseClickListener(CollectFlipActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the static description of this onClick once per class load; each click then makes a
     * join point from it.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("CollectFlipActivity.java", CollectFlipCloseClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.CollectFlipCloseClickListener", "android.view.View", "v", "", "void"), 121);
    }

    @Override
    public void onClick(View v) {
        try {
            // The action runs in the try and the aspect call in the finally, so the click is
            // reported either way.
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            try {
                activity.finish();
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword here only satisfies the compiler's flow
            // checks.
            throw rethrow(thrown);
        }
    }

    // onViewClickAOP declares Throwable; pass it on unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
