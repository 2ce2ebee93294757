/*
 * Opens a comment's look-show page when the picture is clicked. It passes the comment's id, uid
 * and sharePhotoDetailPath, with the holder's activity, to NavigationUtils.openPersonalLookShow,
 * then reports the click to the analytics aspect in finally. No login check is made here, unlike
 * the like and user-head listeners.
 */
package com.valnoza.ui.adapter.home;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TypeLookPictureClickListener implements View.OnClickListener {
    /**
     * Built once when the class initializes; every instance's clicks share it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ProductCommentBean comment;
    final TypeLookHolder holder;

    static {
        initStaticPart();
    }

    TypeLookPictureClickListener(TypeLookHolder holder, ProductCommentBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TypeLookHolder.java", TypeLookPictureClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.TypeLookPictureClickListener", "android.view.View", "v", "",
                "void"), 125);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                NavigationUtils.openPersonalLookShow(this.holder.activity, this.comment.id, this.comment.uid, this.comment.sharePhotoDetailPath);
            } finally {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any failure from navigation or from the aspect is rethrown as is.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而直接重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
