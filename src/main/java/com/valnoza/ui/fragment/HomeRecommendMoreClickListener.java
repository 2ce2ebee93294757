/*
 * Opens the main screen with the value 16 when the recommend list's "more" control is clicked. It
 * reaches the activity through the fragment held by the load-more listener. The click is tracked
 * in the same way: the class initializer builds a static part once, and each click wraps that
 * static part with this listener and the view into a join point for the analytics aspect.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeRecommendMoreClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Only its fragment is used, and its activity is read at click time rather than stored here.
     */
    final HomeRecommendLoadMoreListener listener;

    static {
        initStaticPart();
    }

    HomeRecommendMoreClickListener(HomeRecommendLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * 静态方法，用于生成织入方法的信息
     */
    private static void initStaticPart() {
        Factory factory = new Factory("HomeRecommendFragment.java",
                HomeRecommendMoreClickListener.class);
        clickStaticPart = factory.makeSJP(
                "method-execution", factory
                        .makeMethodSig(
                                "1",
                                "onClick",
                                "com.valnoza.ui.fragment.HomeRecommendMoreClickListener",
                                "android.view.View", "v", "",
                                "void"), 203);
    }

    @Override
    public void onClick(final View v) {
        try {
            // Target and this are both this listener, and the single argument is the clicked view,
            // which matches the signature built above.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this,
                    this, v);
            try {
                NavigationUtils.openMain(listener.fragment.mActivity, 16);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Lets a checked throwable from the tracked block escape onClick, which cannot declare
            // it, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
