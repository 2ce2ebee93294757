/*
 * Opens item.url in the supplied activity when the view is clicked and reports the click to the
 * analytics aspect. One static descriptor for onClick is created when the class loads. Each click
 * wraps it with this listener and the view, and the finally block reports it whether openUrl
 * returns or throws.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TypeEditItemClickListener implements View.OnClickListener {
    /**
     * Must be set before makeJP reads it, which the static initializer guarantees.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final Activity activity;
    final HomeItemBean item;
    final TypeEditHolder holder;

    static {
        initStaticPart();
    }

    TypeEditItemClickListener(TypeEditHolder holder, Activity activity, HomeItemBean item) {
        this.holder = holder;
        this.activity = activity;
        this.item = item;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TypeEditHolder.java", TypeEditItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.TypeEditItemClickListener", "android.view.View", "v", "",
                "void"), 57);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                NoticeHelper.openUrl(this.activity, this.item.url);
            } finally {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The original Throwable passes through untouched; nothing is wrapped or logged here.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而直接重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
