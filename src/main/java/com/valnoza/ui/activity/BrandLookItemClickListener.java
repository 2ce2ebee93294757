/*
 * Opens a brand collection item's redirect URL when the item is clicked, and reports the click to
 * the analytics click aspect. The listener keeps the adapter and the item bean. The adapter leads
 * to the activity used to open the URL, and the bean supplies the target. One join-point
 * description is built when the class loads. Each click wraps it, opens the URL, and reports the
 * click in a finally block.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BrandPageLookBean.BrandPageCollectionBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrandLookItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final BrandLookPagerAdapter adapter;
    final BrandPageCollectionBean bean;

    static {
        initJoinPoints();
    }

    BrandLookItemClickListener(BrandLookPagerAdapter adapter, BrandPageCollectionBean brandPageCollectionBean) {
        this.adapter = adapter;
        this.bean = brandPageCollectionBean;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BrandActivity.java", BrandLookItemClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.BrandLookItemClickListener", "android.view.View", "v", "", "void"), 643);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            try {
                // The activity and URL are read through the stored references when the click
                // happens, not when the listener is built.
                NoticeHelper.openUrl(adapter.activity.mActivity, bean.redirectUrl);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable from openUrl or the aspect leaves unchanged. rethrow's
            // RuntimeException return type only lets this be written as a throw statement.
            throw rethrow(throwable);
        }
    }

    /**
     * 不经声明地重新抛出埋点过程中的异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
