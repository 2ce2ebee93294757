/*
 * Handles a tap on a comment author in the personal look screen. It always records a head-portrait
 * click, then, only for non-anonymous comments, opens the author's page, or the login screen when
 * no user is signed in. The body runs inside a try whose finally passes a method-execution join
 * point to the analytics click aspect, so the aspect sees every click, including one that throws.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.other.constant.UserPhotoReport;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewPersonalLookShowAuthorClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewPersonalLookShowActivity outer;
    final ProductCommentBean bean;
    final Activity activity;

    static {
        ajc$preClinit();
    }

    NewPersonalLookShowAuthorClickListener(NewPersonalLookShowActivity newPersonalLookShowActivity, ProductCommentBean productCommentBean, Activity activity) {
        this.outer = newPersonalLookShowActivity;
        this.bean = productCommentBean;
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewPersonalLookShowActivity.java", NewPersonalLookShowAuthorClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPersonalLookShowAuthorClickListener", "android.view.View", "v", "", "void"), 587);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                UserPhotoReport.reportHeadPortraitClick(1);
                // Only the exact string "0" counts as non-anonymous; any other value, including
                // null, skips navigation, though the report above has already been sent.
                if ("0".equals(bean.anonymous)) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(activity, "");
                    } else {
                        NavigationUtils.openPersonLookById(activity, bean.uid);
                    }
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without wrapping it; because the cast to T is unchecked, checked
     * exceptions can leave onClick even though it declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
