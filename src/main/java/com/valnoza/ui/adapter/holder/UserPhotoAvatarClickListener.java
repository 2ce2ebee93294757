/*
 * Handles a tap on a comment author's avatar in a CommentHolder2 row, and acts only when the
 * holder's type is 0. Logged-out users go to login with an empty url. For logged-in users on
 * non-anonymous comments, the click is reported and the author's page is opened by uid. The action
 * runs inside try/finally, so the join point is handed to the analytics click aspect whether or
 * not the action throws, and any throwable is rethrown unchecked.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens the commenting user's page, or the login page when not logged in.
 */
class UserPhotoAvatarClickListener implements View.OnClickListener {
    // Join point reported to the click tracking aspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final Activity activity;

    final ProductCommentBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("UserPhotoHolder.java", UserPhotoAvatarClickListener.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.UserPhotoAvatarClickListener", "android.view.View", "v", "", "void"), 141);
    }

    final CommentHolder2 holder;

    UserPhotoAvatarClickListener(CommentHolder2 userPhotoHolder, Activity activity, ProductCommentBean productCommentBean) {
        this.holder = userPhotoHolder;
        this.activity = activity;
        this.bean = productCommentBean;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP_clickAspect = Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                // With any other holder type the tap does nothing apart from tracking.
                if (this.holder.type == 0) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(this.activity, "");
                    } else if ("0".equals(this.bean.anonymous)) {
                        ProductDetailReport.reportUserHeadPortraitClick();
                        NavigationUtils.openPersonLookById(this.activity, this.bean.uid);
                    }
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP_clickAspect);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged. The
        // method never returns; the caller's throw only satisfies Java's flow rules.
        throw (T) thrown;
    }
}
