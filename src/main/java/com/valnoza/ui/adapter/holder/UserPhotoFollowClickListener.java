/*
 * Toggles following the comment's author from a CommentHolder2 row. A click is accepted only if
 * 600 ms have passed since the bean's last accepted click. Logged-out users are sent to login.
 * Otherwise isFollowed is flipped, the holder's followView is redrawn, and the matching follow
 * request is sent by uid. Tracking and unchecked rethrow work as in the other click listeners
 * here.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Toggles following the commenting user, ignoring clicks closer than 600 ms.
 */
class UserPhotoFollowClickListener implements View.OnClickListener {
    // Join point reported to the click tracking aspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final Activity activity;

    final ProductCommentBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("UserPhotoHolder.java", UserPhotoFollowClickListener.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.UserPhotoFollowClickListener", "android.view.View", "v", "", "void"), 269);
    }

    final CommentHolder2 holder;

    UserPhotoFollowClickListener(CommentHolder2 userPhotoHolder, ProductCommentBean productCommentBean, Activity activity) {
        this.holder = userPhotoHolder;
        this.bean = productCommentBean;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP_clickAspect = Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                // The timestamp lives on the bean, so every listener holding that bean shares it.
                // Example: after a click accepted at 1000 ms, a tap at 1400 ms gives 400 and is
                // dropped, while one at 1700 ms passes. The stamp is updated even when the tap
                // only opens login.
                if (System.currentTimeMillis() - this.bean.clickSystemTime >= 600) {
                    this.bean.clickSystemTime = System.currentTimeMillis();
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        NavigationUtils.openLoginWithUrl(this.activity, "");
                    } else if (this.bean.isFollowed == 1) {
                        this.bean.isFollowed = 0;
                        this.holder.setFollowState(this.holder.followView, false);
                        ApiRequester.getInstance().followUserById(this.bean.uid, "0", "");
                    } else {
                        this.bean.isFollowed = 1;
                        this.holder.setFollowState(this.holder.followView, true);
                        ApiRequester.getInstance().followUserById(this.bean.uid, "1", "");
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
        throw (T) thrown;
    }
}
