/*
 * Handles a tap on the cart header by passing the fragment's activity and headerUrl to
 * NoticeHelper.openUrl, then reports the click to the click-tracking aspect in a finally block.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarHeaderClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ShoppingCarFragment fragment;

    static {
        initJoinPoint();
    }

    ShoppingCarHeaderClickListener(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ShoppingCarFragment.java", ShoppingCarHeaderClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.ShoppingCarHeaderClickListener", "android.view.View", "v", "",
                        "void"), 178);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                // headerUrl is read at click time, not at construction, so a value the fragment
                // sets after creating this listener is the one opened.
                NoticeHelper.openUrl(fragment.mActivity, fragment.headerUrl);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * This is the same pass-through as in the other cart listeners: the unchecked generic cast
     * lets a checked throwable escape onClick without a throws clause or a wrapper.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
