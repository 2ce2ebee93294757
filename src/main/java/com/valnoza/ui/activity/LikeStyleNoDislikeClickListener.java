/*
 * Toggles the activity's no-dislike option and keeps the save button in step with it. Selecting
 * the option enables save directly. Deselecting it hands control back to the activity's
 * refreshButtonState, the same method the tag listener calls after each tap. Every tap, in either
 * branch, is reported to the tracking aspect in a finally block.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LikeStyleNoDislikeClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The listener reads and writes the activity's noDislikeLayout and saveButton directly, so
     * those fields must be set before the first click.
     */
    final LikeStyleActivity activity;

    static {
        initStaticPart();
    }

    LikeStyleNoDislikeClickListener(LikeStyleActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LikeStyleActivity.java", LikeStyleNoDislikeClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LikeStyleNoDislikeClickListener",
                        "android.view.View", "v", "", "void"), 78);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // The layout's own selected flag is the only stored record of this option; the
                // save listener reads it to decide what to submit.
                if (activity.noDislikeLayout.isSelected()) {
                    activity.noDislikeLayout.setSelected(false);
                    // Deselecting does not just disable save, because tags may still be selected;
                    // the activity recomputes the button state instead.
                    activity.refreshButtonState();
                } else {
                    activity.noDislikeLayout.setSelected(true);
                    // Selecting the option alone is a valid choice to save, so save is enabled
                    // without checking tags.
                    activity.saveButton.setEnabled(true);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
