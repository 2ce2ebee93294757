/*
 * Opens the profile of one user from the like list of the personal look screen, or the login
 * screen when nobody is signed in. Each listener instance holds the LikeReviewUserInfoBean of the
 * user it was built for. A finally block passes a join point for this onClick to the analytics
 * click aspect, and throwables are rethrown unchecked.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.other.constant.UserPhotoReport;
import com.valnoza.ui.bean.LikeReviewUserInfoBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewPersonalLookShowLikerClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewPersonalLookShowActivity activity;
    final LikeReviewUserInfoBean bean;

    static {
        ajc$preClinit();
    }

    NewPersonalLookShowLikerClickListener(NewPersonalLookShowActivity newPersonalLookShowActivity, LikeReviewUserInfoBean likeReviewUserInfoBean) {
        this.activity = newPersonalLookShowActivity;
        this.bean = likeReviewUserInfoBean;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewPersonalLookShowActivity.java", NewPersonalLookShowLikerClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPersonalLookShowLikerClickListener", "android.view.View", "v", "", "void"), 634);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The argument 0 marks an avatar click, and the comment-author click in NewPersonalLookShowAuthorClickListener passes
                // 1.
                UserPhotoReport.reportHeadPortraitClick(0);
                // Unlike the author listener, there is no anonymity check here, and the context
                // used is the activity's mActivity rather than a separately passed Activity.
                if (AppConfig.getInstance().isLoggedIn()) {
                    // String.valueOf turns the bean's uid into the string id that the profile
                    // navigation receives.
                    NavigationUtils.openPersonLookById(activity.mActivity, String.valueOf(bean.uid));
                } else {
                    NavigationUtils.openLoginWithUrl(activity.mActivity, "");
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any throwable, checked or not, pass out of onClick unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
