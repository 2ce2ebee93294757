/*
 * Handles a tap on a user's avatar in a follow/fans list row: a logged-out user is sent to the
 * login screen, and a logged-in user opens that user's profile by uid. Each click builds an
 * AspectJ join point from the static part prepared once at class load. The join point is handed to
 * the click-tracking aspect in a finally block, so tracking runs whether navigation succeeds or
 * throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.FollowOrFansListBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LikeAndFansAndFollowAvatarClickListener implements View.OnClickListener {

    /**
     * Filled once by the static initializer and shared by every instance; onClick relies on it
     * being set before the first click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final FollowFansItemInjector injector;
    final FollowOrFansListBean.UserListBean bean;

    static {
        initStaticPart();
    }

    LikeAndFansAndFollowAvatarClickListener(FollowFansItemInjector injector, FollowOrFansListBean.UserListBean userListBean) {
        this.injector = injector;
        this.bean = userListBean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LikeAndFansAndFollowActivity.java",
                LikeAndFansAndFollowAvatarClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LikeAndFansAndFollowAvatarClickListener",
                        "android.view.View", "v", "", "void"), 169);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // The login check runs on each click rather than at construction, so a row built
                // while logged out opens the profile once the user has logged in.
                if (!AppConfig.getInstance().isLoggedIn()) { // 登录判断
                    NavigationUtils.openLoginWithUrl(injector.activity.mActivity, "");
                } else {
                    NavigationUtils.openPersonLookById(injector.activity.mActivity, bean.uid);
                }
            } finally {
                // Placed in finally so the click is reported even when navigation throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
