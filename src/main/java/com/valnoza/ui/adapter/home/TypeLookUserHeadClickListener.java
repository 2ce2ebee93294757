/*
 * Handles a click on a comment author's avatar. For a non-anonymous comment, logged-out users go
 * to login and logged-in users go to the author's page by uid. An anonymous comment leads nowhere.
 * Every click is reported to the analytics aspect in finally.
 */
package com.valnoza.ui.adapter.home;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TypeLookUserHeadClickListener implements View.OnClickListener {
    /**
     * One descriptor for the class, created by the static initializer before any instance is
     * built.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ProductCommentBean comment;
    final TypeLookHolder holder;

    static {
        initStaticPart();
    }

    TypeLookUserHeadClickListener(TypeLookHolder holder, ProductCommentBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TypeLookHolder.java", TypeLookUserHeadClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.TypeLookUserHeadClickListener", "android.view.View", "v", "",
                "void"), 137);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Only the exact string "0" counts as non-anonymous; null or any other value, such
                // as "1", leaves the click without navigation.
                if ("0".equals(this.comment.anonymous)) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(this.holder.activity, "");
                    } else {
                        // Reached only when the user is logged in, so the profile page opens with
                        // an authenticated session.
                        NavigationUtils.openPersonLookById(this.holder.activity, this.comment.uid);
                    }
                }
            } finally {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The caught Throwable is rethrown unchanged, whether it came from navigation or from
            // reporting.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而直接重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
