/*
 * Closes the follow/fans list screen when its back control is tapped. The class-level static part
 * and a per-click join point carry the click to the tracking aspect. finish() runs inside an inner
 * try, and the aspect is called in its finally, so a failing finish is still reported before being
 * rethrown unchanged.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LikeAndFansAndFollowBackClickListener implements View.OnClickListener {

    /**
     * Set by the static block before any instance exists; every click reuses it as the template
     * for its join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LikeAndFansAndFollowActivity activity;

    static {
        initStaticPart();
    }

    LikeAndFansAndFollowBackClickListener(LikeAndFansAndFollowActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LikeAndFansAndFollowActivity.java",
                LikeAndFansAndFollowBackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LikeAndFansAndFollowBackClickListener",
                        "android.view.View", "v", "", "void"), 96);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // The held activity reference is the screen this listener was built for, so a
                // listener must not outlive or be shared across activities.
                activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any Throwable is rethrown as is, with no wrapping, after the finally block has
            // already sent the click to tracking.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
