/*
 * Handles the undo button by calling undoSwipe, which does nothing outside currentIndex 0 to size
 * - 1. It is wrapped so the analytics click aspect reports the click even if undo throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CollectFlipUndoClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut = null;
    final CollectFlipActivity activity;

    static {
        initStaticPart();
    }

    CollectFlipUndoClickListener(CollectFlipActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the static join-point description for this onClick once, when the class loads.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("CollectFlipActivity.java", CollectFlipUndoClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.CollectFlipUndoClickListener", "android.view.View", "v", "", "void"), 182);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            try {
                // undoSwipe clears this listener from the undo area while its animation runs, so
                // repeated taps wait for it to be set again.
                activity.undoSwipe();
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this statement exists only to satisfy the compiler.
            throw rethrow(thrown);
        }
    }

    // onViewClickAOP declares Throwable; pass it on unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
