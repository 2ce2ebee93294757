/*
 * Opens a topic item's linkUrl through NoticeHelper.openUrl when its image is clicked, using the
 * activity's mActivity as context. The activity and item are fixed at construction. The click join
 * point, built from a descriptor created once at class load, goes to the tracking aspect after the
 * open call, whether it returns or throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.TopicPartBean.TopicItemBean;
import com.valnoza.utils.NoticeHelper;

class TopicImageLinkClickListener implements View.OnClickListener {
    final TopicActivity activity;

    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;

    final TopicItemBean bean;

    TopicImageLinkClickListener(TopicActivity activity, final TopicItemBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("TopicActivity.java", TopicImageLinkClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.TopicImageLinkClickListener", "android.view.View", "v", "", "void"), 281);
    }

    static {
        createJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // linkUrl is read at click time, so a change to that field on the same bean object
                // before the click is honoured.
                NoticeHelper.openUrl(activity.mActivity, this.bean.linkUrl);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
