/*
 * Closes the style-preference screen when its back control is tapped. A join point is built per
 * click from the static part prepared at class load. The tracking aspect gets it in a finally
 * block after finish(), so the tap is logged even if finish() throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LikeStyleBackClickListener implements View.OnClickListener {

    /**
     * Static and assigned once in the class initializer; it describes the onClick method and is
     * shared by all instances.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LikeStyleActivity activity;

    static {
        initStaticPart();
    }

    LikeStyleBackClickListener(LikeStyleActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LikeStyleActivity.java", LikeStyleBackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LikeStyleBackClickListener",
                        "android.view.View", "v", "", "void"), 71);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Only finishes the activity; nothing is saved, so tag choices not yet submitted
                // through the save listener stay unsent.
                activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // rethrow passes the original Throwable out unwrapped, checked or not, after tracking
            // has run.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
