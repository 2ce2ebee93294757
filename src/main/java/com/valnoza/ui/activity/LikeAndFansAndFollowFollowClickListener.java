/*
 * Toggles follow state for one user row in the follow/fans list. It flips the bean's "1"/"0" flag,
 * updates the button's selected state and text to match, then sends the new value for that uid to
 * ApiRequester. The bean and the button change first, and this listener reads no result from the
 * request, so a failed request does not roll back the flag or the button. As with the sibling
 * listeners, the click-tracking aspect runs in a finally block for every tap.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.FollowOrFansListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LikeAndFansAndFollowFollowClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;
    final FollowFansItemInjector injector;
    final FollowOrFansListBean.UserListBean bean;
    /**
     * The same TextView whose tap triggers this listener is expected here, because its selected
     * state and label are rewritten to mirror the bean.
     */
    final TextView followButton;

    static {
        initStaticPart();
    }

    LikeAndFansAndFollowFollowClickListener(FollowFansItemInjector injector, FollowOrFansListBean.UserListBean userListBean, TextView textView) {
        this.injector = injector;
        this.bean = userListBean;
        this.followButton = textView;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LikeAndFansAndFollowActivity.java",
                LikeAndFansAndFollowFollowClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LikeAndFansAndFollowFollowClickListener",
                        "android.view.View", "v", "", "void"), 208);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Only the exact string "1" counts as followed; any other value, such as "0",
                // takes the follow branch. Example: "1" becomes "0", the button is deselected with
                // the follow label, and "0" is sent for bean.uid.
                if (bean.isFollowed.equals("1")) {
                    bean.isFollowed = "0";
                    followButton.setSelected(false);
                    followButton.setText(R.string.commom_follow);
                    ApiRequester.getInstance().followUserById(bean.uid, "0", "");
                } else {
                    // Writing the flag back into the shared bean keeps the row correct when the
                    // adapter rebinds it, and lets the next tap toggle the other way.
                    bean.isFollowed = "1";
                    followButton.setSelected(true);
                    followButton.setText(R.string.commom_followed);
                    ApiRequester.getInstance().followUserById(bean.uid, "1", "");
                }
            } finally {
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
