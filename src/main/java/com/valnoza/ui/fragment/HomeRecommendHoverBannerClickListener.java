/*
 * Opens the redirect URL of a hover banner item on the recommend home screen when it is tapped,
 * and reports each tap to the Sensors Analytics view-click aspect. The class initializer builds
 * one static join-point description. Each onClick combines it with this listener and the clicked
 * view into a join point, then opens the URL. A finally block then passes the join point to the
 * aspect, so the tap is recorded even if opening the URL throws.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HoverItemBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeRecommendHoverBannerClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and set once while the class loads, so it is never null by the time
     * onClick runs.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final HomeRecommendFragment fragment;
    final HoverItemBean bean;

    HomeRecommendHoverBannerClickListener(HomeRecommendFragment homeRecommendFragment, HoverItemBean hoverItemBean) {
        this.fragment = homeRecommendFragment;
        this.bean = hoverItemBean;
    }

    static {
        initStaticPart();
    }

    /**
     * 静态方法，用于生成织入方法的信息
     */
    private static void initStaticPart() {
        Factory factory = new Factory("HomeRecommendFragment.java",
                HomeRecommendHoverBannerClickListener.class);
        clickStaticPart = factory.makeSJP(
                "method-execution", factory
                        .makeMethodSig(
                                "1",
                                "onClick",
                                "com.valnoza.ui.fragment.HomeRecommendHoverBannerClickListener",
                                "android.view.View", "v", "",
                                "void"), 295);
    }

    @Override
    public void onClick(final View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this,
                    this, v);
            try {
                NoticeHelper.openUrl(fragment.mActivity, bean.redirectUrl);
            } finally {
                // Runs after openUrl whether it returns or throws, so every tap reaches the aspect
                // before any exception leaves.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so the throwable is rethrown unchanged; the
     * RuntimeException return type only lets callers write throw and is never returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
