/*
 * Closes the picture search result screen with a cancelled result when its back control is
 * clicked, then reports the click to the analytics click aspect, using a join point that is built
 * once at class load.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchPictureResultBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final SearchPictureResultActivity activity;

    static {
        initJoinPoint();
    }

    SearchPictureResultBackClickListener(SearchPictureResultActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SearchPictureResultActivity.java", SearchPictureResultBackClickListener.class);
        // The static part of onClick(View) that every click's join point refers to, shared by all
        // instances.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SearchPictureResultBackClickListener", "android.view.View", "v", "", "void"), 153);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);

            try {
                // 0 is Activity.RESULT_CANCELED, so the calling screen receives no accepted
                // result.
                this.activity.setResult(0);
                this.activity.finish();
            } finally {
                // This runs in finally so the click is still reported if setResult or finish
                // throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw is never reached and the original throwable
            // propagates without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked throwable from the click aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
