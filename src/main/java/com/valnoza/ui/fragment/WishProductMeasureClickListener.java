/*
 * Click handler that opens the WishBean's sizeUrl in a web view, with the fragment's activity as
 * context. It has no dialog to close. Like the other handlers, it reports the click to the
 * analytics aspect in a finally block and rethrows any failure without a wrapper.
 */
package com.valnoza.ui.fragment;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.NavigationUtils;

class WishProductMeasureClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishProductFragment outer;
    /**
     * Read at click time, so sizeUrl reflects the object's state then, not at construction.
     */
    final WishBean bean;

    static {
        initJoinPoint();
    }

    WishProductMeasureClickListener(WishProductFragment fragment, WishBean wishBean) {
        this.outer = fragment;
        this.bean = wishBean;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("WishProductFragment.java", WishProductMeasureClickListener.class);
        joinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.WishProductMeasureClickListener", "android.view.View", "v", "", "void"), 972);
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
            try {
                // The cast makes the call resolve against a Context parameter, and it fails with
                // ClassCastException if mActivity is not a Context.
                NavigationUtils.openWebView((Context) outer.mActivity, bean.sizeUrl);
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
