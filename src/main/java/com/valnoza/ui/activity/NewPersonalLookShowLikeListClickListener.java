/*
 * Opens the list of users who liked the shown feedback when the like-list entry is tapped, after
 * reporting the click. The feedback id is read from activity.detail.feedbackDetail at click time
 * rather than taken from a constructor argument. A finally block passes a join point for this
 * onClick to the analytics click aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.other.constant.UserPhotoReport;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewPersonalLookShowLikeListClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewPersonalLookShowActivity activity;

    static {
        ajc$preClinit();
    }

    NewPersonalLookShowLikeListClickListener(NewPersonalLookShowActivity newPersonalLookShowActivity) {
        this.activity = newPersonalLookShowActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewPersonalLookShowActivity.java", NewPersonalLookShowLikeListClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPersonalLookShowLikeListClickListener", "android.view.View", "v", "", "void"), 656);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The report runs before the id is read, so the event is sent even if part of the
                // detail chain is null and the navigation line throws. That throwable then reaches
                // the caller through sneakyThrow after the aspect has run.
                UserPhotoReport.reportLikeListClick();
                // Reads detail when clicked. The entry only exists after the detail has been
                // bound.
                NavigationUtils.openUserLikeList(activity.mActivity, activity.detail.feedbackDetail.id);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
