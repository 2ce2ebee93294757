/*
 * Click handler that opens a WishBean's delayDescUrl through NoticeHelper, using the fragment's
 * activity. Nothing is dismissed. The body is wrapped like the other handlers: the click goes to
 * the analytics aspect in a finally block, and any Throwable is rethrown without a wrapper.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.NoticeHelper;

class WishProductDelayDescClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishProductFragment outer;
    /**
     * Held by reference, so delayDescUrl is read at click time and reflects any change made to
     * this object after construction.
     */
    final WishBean bean;

    static {
        initJoinPoint();
    }

    WishProductDelayDescClickListener(WishProductFragment fragment, WishBean wishBean) {
        this.outer = fragment;
        this.bean = wishBean;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("WishProductFragment.java", WishProductDelayDescClickListener.class);
        joinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.WishProductDelayDescClickListener", "android.view.View", "v", "", "void"), 960);
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
            try {
                // A failure here still reaches the finally block, then leaves onClick through
                // rethrow.
                NoticeHelper.openUrl(outer.mActivity, bean.delayDescUrl);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickJoinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
