/*
 * Holds the popup dialog and item bean given at construction and acts on them when the popup's
 * image is clicked, with the activity's mActivity as the context for NoticeHelper. Every click
 * also becomes a join point, built from a descriptor made once at class load. That join point is
 * reported to the Sensors Data aspect after the work finishes or fails.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.TopicPartBean.TopicItemBean;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.widget.AppDialog;

/**
 * Handles a click on the success image: calls dismiss() on the dialog, then opens the item's
 * successImgJump.
 */
class TopicSuccessImageClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
    final TopicActivity activity;

    final AppDialog dialog;

    final TopicItemBean bean;

    TopicSuccessImageClickListener(final TopicActivity activity, final AppDialog dialog, final TopicItemBean bean) {
        this.activity = activity;
        this.dialog = dialog;
        this.bean = bean;
    }

    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("TopicActivity.java", TopicSuccessImageClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.TopicSuccessImageClickListener", "android.view.View", "view", "", "void"), 397);
    }

    static {
        createJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // Dismissing first means the popup is already gone if openUrl throws, and it is
                // closed before the target opens.
                dialog.dismiss();
                NoticeHelper.openUrl(activity.mActivity, this.bean.successImgJump);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable thrown) {
            // The original throwable propagates unchanged; rethrow only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
