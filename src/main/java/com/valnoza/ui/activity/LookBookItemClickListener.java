/*
 * Opens the URL of one look-book entry when its view is clicked, then reports the click to the
 * analytics click aspect. The injector supplies the activity passed to NoticeHelper and the bean
 * supplies the url, both fixed at construction. The static join point is built once at class load
 * and paired with each clicked view.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.LookbookPostingPageBean.LookbooksBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LookBookItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final LookbooksBean bean;
    final LookBookItemInjector outer;

    LookBookItemClickListener(LookBookItemInjector injector, LookbooksBean lookbooksBean) {
        this.outer = injector;
        this.bean = lookbooksBean;
    }

    static {
        initJoinPoints();
    }

    // Prepares the static join point reported to the click-tracking aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("LookBookActivity.java", LookBookItemClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LookBookItemClickListener", "android.view.View", "v", "", "void"), 208);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            try {
                // The url field is read at click time, so later changes to the bean show up here.
                NoticeHelper.openUrl(outer.activity.mActivity, this.bean.url);
            } finally {
                // This runs in finally, so the click is reported even when opening the URL throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves onClick as it was.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
