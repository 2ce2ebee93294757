/*
 * Opens a url fixed at construction in the given activity when clicked, and reports the click to
 * the analytics aspect. The url is passed in as a plain string rather than read from a bean at
 * click time. The static block builds the join-point descriptor once, and each click reports it in
 * finally.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TypeTopicUrlClickListener implements View.OnClickListener {
    /**
     * Shared by all instances; initialized before any click can reach makeJP.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final Activity activity;
    final String url;
    final TopicHolder holder;

    static {
        initStaticPart();
    }

    TypeTopicUrlClickListener(TopicHolder holder, Activity activity, String url) {
        this.holder = holder;
        this.activity = activity;
        // Captured when the listener is created, so a later change to the source data is not seen
        // by this click.
        this.url = url;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TypeTopicHolder.java", TypeTopicUrlClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.TypeTopicUrlClickListener", "android.view.View", "v", "",
                "void"), 51);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                NoticeHelper.openUrl(this.activity, this.url);
            } finally {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而直接重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown without being wrapped.
        throw (T) thrown;
    }
}
