/*
 * Handles one option of the payment page's guide dialog and reports each click to the Sensors Data
 * click aspect. The static join point is created once when the class loads and is shared by all
 * instances; each click builds a fresh join point from it, this listener and the clicked view.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NoticeHelper;

/**
 * First guide option: dismisses the dialog and opens guideLinkA. The page stays open.
 */
class NewPayGuideLinkAClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPayActivity.java", NewPayGuideLinkAClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPayGuideLinkAClickListener", "android.view.View", "v", "", "void"), 274);
    }
    static {
        createJoinPoints();
    }
    final NewPayActivity activity;

    NewPayGuideLinkAClickListener(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint1 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                activity.guideDialog.dismiss();
                // guideLinkA is read at click time, so a value assigned to the activity field
                // after construction is the one opened. The call goes through NoticeHelper with
                // the activity's mActivity.
                NoticeHelper.openUrl(activity.mActivity, activity.guideLinkA);
            } finally {
                // Reports the click even if dismiss or opening the link throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint1);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
