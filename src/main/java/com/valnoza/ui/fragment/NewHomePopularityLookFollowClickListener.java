/*
 * Toggles following of a recommended user on tap. A logged-out user goes to the login screen.
 * Otherwise the bean's isFollowed flag and the button's selected state and text flip at once, the
 * fragment is told to skip its next recommendation load, and ApiRequester sends the follow or
 * unfollow request. The button is then disabled and a delayed runnable is posted on it. In every
 * case the click is reported to the SensorsData aspect from the finally block.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.RecommendUserBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewHomePopularityLookFollowClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final RecommendUserInjector injector;
    final RecommendUserBean user;
    /**
     * The follow button whose selected state, text and enabled state this listener changes; it is
     * also the view the delayed runnable is posted on.
     */
    final TextView followButton;

    NewHomePopularityLookFollowClickListener(RecommendUserInjector recommendUserInjector, RecommendUserBean recommendUserBean, TextView textView) {
        this.injector = recommendUserInjector;
        this.user = recommendUserBean;
        this.followButton = textView;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewHomePopularityLookFragment.java", NewHomePopularityLookFollowClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePopularityLookFollowClickListener", "android.view.View", "v", "", "void"), 720);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, (Object) view);
        try {
            if (!AppConfig.getInstance().isLoggedIn()) {
                NavigationUtils.openLoginWithUrl(injector.fragment.mActivity, "");
            } else {
                // State flips before the request. skipRecommendLoad keeps the next header bind
                // from rebuilding the row and undoing it. The fragment's toString() tag lets
                // FollowUserResult recognise the result.
                if (this.user.isFollowed == 1) {
                    // The local bean is changed directly, so whatever rebinds from this same
                    // RecommendUserBean sees the new state before the server answers.
                    this.user.isFollowed = 0;
                    this.followButton.setSelected(false);
                    this.followButton.setText(R.string.add_follow);
                    this.injector.fragment.skipRecommendLoad = true;
                    // The second argument is "0" to unfollow and "1" to follow; the third appends
                    // _1 to sharePath, e.g. a sharePath of "home" is sent as "home_1".
                    ApiRequester.getInstance().followUser(this.user.uid, "0", this.user.sharePath + "_1", this.injector.fragment.toString());
                } else {
                    // Reached for any isFollowed other than exactly 1, so values such as 0 or 2
                    // all count as not followed and become 1.
                    this.user.isFollowed = 1;
                    this.followButton.setSelected(true);
                    this.followButton.setText(R.string.follow_each_other);
                    this.injector.fragment.skipRecommendLoad = true;
                    ApiRequester.getInstance().followUser(this.user.uid, "1", this.user.sharePath + "_1", this.injector.fragment.toString());
                }
                // Disabling blocks a second tap from sending the opposite request straight away;
                // EnableButtonRunnable, which holds this listener, is posted on the button to run
                // 1000 ms later.
                this.followButton.setEnabled(false);
                this.followButton.postDelayed(new EnableButtonRunnable(this), 1000L);
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
