/*
 * Handles the share button by reporting a share action for the activity's recommendId, then
 * filling a WebShareBean from the list's shareInfo and opening the share dialog. The activity
 * installs this button only after the list has loaded, so homePageList is set when it runs. The
 * analytics aspect runs after it in the finally.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.WebShareBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CollectFlipShareClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut = null;
    final CollectFlipActivity activity;

    static {
        initStaticPart();
    }

    CollectFlipShareClickListener(CollectFlipActivity activity) {
        this.activity = activity;
    }

    /**
     * Prepares this onClick's static join-point description once, when the class loads.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("CollectFlipActivity.java", CollectFlipShareClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.CollectFlipShareClickListener", "android.view.View", "v", "", "void"), 157);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            try {
                ApiRequester.getInstance().onSaveDone(4, null, String.valueOf(activity.recommendId));
                WebShareBean bean = new WebShareBean();
                // The image, link, title and description map one to one from shareInfo to the
                // bean.
                bean.image = activity.homePageList.shareInfo.imgUrl;
                bean.url = activity.homePageList.shareInfo.link;
                bean.title = activity.homePageList.shareInfo.title;
                bean.message = activity.homePageList.shareInfo.desc;
                activity.showShareDlg(bean);
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // This throw only satisfies the compiler; rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // onViewClickAOP declares Throwable; pass it on unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
