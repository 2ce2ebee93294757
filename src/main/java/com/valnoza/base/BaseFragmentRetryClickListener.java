/*
 * Handles a retry click for a BaseFragment. With a network connection it asks the fragment to
 * reload its default data; otherwise it shows a no-network toast. Each click is also passed as an
 * AspectJ join point to the click-tracking aspect ViewOnClickListenerAspectj.
 */
package com.valnoza.base;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BaseFragmentRetryClickListener implements View.OnClickListener {
    // 点击埋点使用的连接点
    private static JoinPoint.StaticPart onClickPart = null;
    final BaseFragment fragment;

    static {
        initClickJoinPoints();
    }

    BaseFragmentRetryClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    private static void initClickJoinPoints() {
        Factory factory = new Factory("BaseFragment.java", BaseFragmentRetryClickListener.class);
        // Built once in the static block and shared by every instance. The signature describes
        // this class's public void onClick(View v).
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.base.BaseFragmentRetryClickListener", "android.view.View", "v", "",
                "void"), 129);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            try {
                if (CommonUtils.isNetworkConnected(YiApplication.getInstance())) {
                    this.fragment.getDefaultData();
                } else
                    ToastUtil.showAppToast(this.fragment.getString(R.string.tip_no_network));
            } finally {
                // Placed in finally so the click is reported even if reloading throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // 原样抛出异常，不需要声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets checked exceptions escape without a throws
        // clause. The method never returns; its return type only allows the form "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
