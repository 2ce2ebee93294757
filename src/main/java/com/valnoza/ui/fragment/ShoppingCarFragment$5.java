package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarFragment$5 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ShoppingCarFragment fragment;

    static {
        initJoinPoint();
    }

    ShoppingCarFragment$5(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ShoppingCarFragment.java", ShoppingCarFragment$5.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.ShoppingCarFragment$5", "android.view.View", "v", "",
                        "void"), 178);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                // shareUrl is read at click time, so the latest value assigned to the fragment is
                // used. This class gives it no initial value.
                NoticeHelper.openUrl(fragment.mActivity, fragment.headerUrl);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
