/*
 * Records in DefaultInfoPrefs that the sale notification prompt was closed, then tries to open the
 * system notification settings for the fragment's activity. The click is reported to the analytics
 * aspect through a join point built from a static part that is prepared once when the class loads.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseNotifyClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ShoppingBuyFragment fragment;

    // 埋点切面使用的静态连接点
    private static void preClinit() {
        Factory factory = new Factory("ShoppingBuyFragment.java", CloseNotifyClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.ShoppingBuyFragment$2", "android.view.View", "v", "", "void"), 89);
    }

    CloseNotifyClickListener(ShoppingBuyFragment shoppingBuyFragment) {
        this.fragment = shoppingBuyFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Stored before the settings call, so the "isclosenotify_sale" flag is saved even
                // when opening the settings fails.
                DefaultInfoPrefs.getInstance().put("isclosenotify_sale", true);
                try {
                    // Any Exception here is swallowed, so a failed settings call neither stops the
                    // click report nor reaches the caller.
                    CommonUtils.openNotificationSettings(this.fragment.mActivity);
                } catch (Exception e) {
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Only Throwables not caught above reach this point, and rethrow passes them on
            // unchanged, without wrapping.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        preClinit();
    }
}
