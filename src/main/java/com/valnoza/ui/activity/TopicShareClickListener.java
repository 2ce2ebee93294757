/*
 * Opens the share dialog for the loaded topic. On click, if activity.topic is set, it reports
 * through ApiRequester.onSaveDone with code 4 and the activity's postingId. It then copies the
 * topic's share image, page URL, title and description into a new WebShareBean and passes it to
 * showShareDlg. The click is handed to the tracking aspect afterward in every case.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.WebShareBean;

class TopicShareClickListener implements View.OnClickListener {
    final TopicActivity activity;

    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;

    TopicShareClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("TopicActivity.java", TopicShareClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.TopicShareClickListener", "android.view.View", "v", "", "void"), 311);
    }

    static {
        createJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // With no topic, nothing is sent and no dialog opens; only the tracking in finally
                // runs.
                if (activity.topic != null) {
                    // This is sent before the dialog appears, so it is issued whether or not the
                    // user goes on to share.
                    ApiRequester.getInstance().onSaveDone(4, activity.postingId, null);
                    WebShareBean shareBean = new WebShareBean();
                    shareBean.image = activity.topic.shareImgUrl;
                    shareBean.url = activity.topic.sharePageUrl;
                    shareBean.title = activity.topic.shareTitle;
                    shareBean.message = activity.topic.shareDescription;
                    activity.showShareDlg(shareBean);
                }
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
