/*
 * Opens the item's renderInfo.showListButtonUrl in the activity on click, skipping the open when
 * renderInfo is null, and reports every click to the analytics aspect. The constructor takes the
 * item before the activity, in a different order from the sibling listeners. The descriptor is
 * built once in the static block and paired per click with this listener and the view.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TypeEditListButtonClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and assigned only during class initialization.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final Activity activity;
    final HomeItemBean item;
    final TypeEditHolder holder;

    static {
        initStaticPart();
    }

    TypeEditListButtonClickListener(TypeEditHolder holder, HomeItemBean item, Activity activity) {
        this.holder = holder;
        this.item = item;
        this.activity = activity;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TypeEditHolder.java", TypeEditListButtonClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.TypeEditListButtonClickListener", "android.view.View", "v", "",
                "void"), 63);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // A null renderInfo leaves nothing to open; the click is still reported by the
                // finally block.
                if (this.item.renderInfo != null) {
                    NoticeHelper.openUrl(this.activity, this.item.renderInfo.showListButtonUrl);
                }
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
        // Erasure makes the cast a no-op, so the caught Throwable is thrown as is.
        throw (T) thrown;
    }
}
