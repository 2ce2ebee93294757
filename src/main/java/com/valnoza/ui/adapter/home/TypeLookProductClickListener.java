/*
 * Opens a comment's productLink in the holder's activity when clicked, and reports the click to
 * the analytics aspect afterwards, even if openUrl throws. The join-point descriptor is created
 * once in the static block and combined per click with this listener and the clicked view.
 */
package com.valnoza.ui.adapter.home;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TypeLookProductClickListener implements View.OnClickListener {
    /**
     * Assigned during class initialization, so it is ready before the first click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ProductCommentBean comment;
    final TypeLookHolder holder;

    static {
        initStaticPart();
    }

    TypeLookProductClickListener(TypeLookHolder holder, ProductCommentBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TypeLookHolder.java", TypeLookProductClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.TypeLookProductClickListener", "android.view.View", "v", "",
                "void"), 154);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // productLink goes to openUrl without an emptiness check; empty or null links are
                // left to openUrl to handle.
                NoticeHelper.openUrl(this.holder.activity, this.comment.productLink);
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
        // Rethrows without wrapping, so callers see the original exception type.
        throw (T) thrown;
    }
}
