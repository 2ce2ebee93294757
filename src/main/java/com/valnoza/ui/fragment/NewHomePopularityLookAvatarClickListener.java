/*
 * Handles a tap on a recommended user's avatar. A logged-out user is sent to the login screen, and
 * a logged-in one is sent to that user's page using the bean's uid and sharePath. Whichever branch
 * runs, the click is then reported to the SensorsData click aspect through an AspectJ join point.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.RecommendUserBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewHomePopularityLookAvatarClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer, so each click only has to wrap its runtime arguments
     * (this listener and the tapped view) around it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final RecommendUserInjector injector;
    final RecommendUserBean user;

    NewHomePopularityLookAvatarClickListener(RecommendUserInjector recommendUserInjector, RecommendUserBean recommendUserBean) {
        this.injector = recommendUserInjector;
        this.user = recommendUserBean;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewHomePopularityLookFragment.java", NewHomePopularityLookAvatarClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePopularityLookAvatarClickListener", "android.view.View", "v", "", "void"), 751);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, (Object) view);
        try {
            // The login state is read at click time, not when the listener is created, so logging
            // in later changes what the same listener does.
            if (!AppConfig.getInstance().isLoggedIn()) {
                NavigationUtils.openLoginWithUrl(injector.fragment.mActivity, "");
            } else {
                NavigationUtils.openUserPage(this.injector.fragment.mActivity, this.user.uid, this.user.sharePath);
            }
        } finally {
            // Runs in finally so the click is still reported if opening the login screen or the
            // user page throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
