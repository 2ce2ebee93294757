/*
 * Scrolls the topic list back to its first item when the scroll-to-top control is clicked, after
 * setting the fragment's scrollToTopPressed flag. Unlike the other listeners, this one builds its
 * static join-point part directly in the static block. The per-click join point is handed to the
 * analytics aspect in a finally block after the scroll.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeTopicScrollToTopClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final HomeTopicFragment fragment;

    /**
     * 静态代码块，用于生成织入方法的信息
     */
    static {
        Factory factory = new Factory("HomeTopicFragment.java",
                HomeTopicScrollToTopClickListener.class);
        clickStaticPart = factory.makeSJP(
                "method-execution", factory
                        .makeMethodSig(
                                "1",
                                "onClick",
                                "com.valnoza.ui.fragment.HomeTopicScrollToTopClickListener",
                                "android.view.View", "v", "",
                                "void"), 110);
    }

    HomeTopicScrollToTopClickListener(HomeTopicFragment homeTopicFragment) {
        this.fragment = homeTopicFragment;
    }

    @Override
    public void onClick(final View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart,
                    this, this, v);
            try {
                // Set before scrolling and never cleared in this listener, so it stays true after
                // the click.
                fragment.scrollToTopPressed = true;
                // If scrollToPosition throws, the flag stays true, because the finally block only
                // reports the click.
                fragment.topicList.scrollToPosition(0);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchanged so the exception type the caller sees is unaltered.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
