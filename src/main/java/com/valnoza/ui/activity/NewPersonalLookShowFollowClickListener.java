/*
 * Toggles following the author of a comment on the personal look screen. A tap sends signed-out
 * users to login and rejects a uid of "0" with a toast. Otherwise it flips bean.isFollowed between
 * 1 and 0, updates the activity's follow button and user tag image at once, reports the focus
 * click and sends the follow request. The button is then disabled for 600 ms. Each click ends by
 * passing a join point to the analytics click aspect in a finally block.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.other.constant.UserPhotoReport;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewPersonalLookShowFollowClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewPersonalLookShowActivity outer;
    final Activity activity;
    final ProductCommentBean bean;

    static {
        ajc$preClinit();
    }

    NewPersonalLookShowFollowClickListener(NewPersonalLookShowActivity newPersonalLookShowActivity, Activity activity, ProductCommentBean productCommentBean) {
        this.outer = newPersonalLookShowActivity;
        this.activity = activity;
        this.bean = productCommentBean;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewPersonalLookShowActivity.java", NewPersonalLookShowFollowClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPersonalLookShowFollowClickListener", "android.view.View", "v", "", "void"), 509);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                if (!AppConfig.getInstance().isLoggedIn()) {
                    NavigationUtils.openLoginWithUrl(activity, "");
                } else if ("0".equals(bean.uid)) {
                    ToastUtil.showToastCompat(activity, "请选择有效关注目标");
                } else {
                    // Any value other than 1 is treated as not followed, so the tap follows. For
                    // example, isFollowed 0 becomes 1, the button is selected, and followUserById
                    // receives "1".
                    if (bean.isFollowed == 1) {
                        bean.isFollowed = 0;
                        outer.followButton.setSelected(false);
                        outer.followButton.setText("+ 关注");
                        // 取消关注
                        UserPhotoReport.reportFocusUserClick(0);
                        // The second argument is the new follow state, "0" here and "1" in the
                        // other branch. The bean and the button are already updated before this
                        // call is made.
                        ApiRequester.getInstance().followUserById(bean.uid, "0", "");
                        if (!TextUtils.isEmpty(bean.userTagImage)) {
                            outer.userTagImage.setVisibility(View.VISIBLE);
                            ImageLoader2.loadImage(outer.mActivity, bean.userTagImage, outer.userTagImage);
                        }
                    } else {
                        bean.isFollowed = 1;
                        outer.followButton.setSelected(true);
                        outer.followButton.setText("已关注");
                        // 关注
                        UserPhotoReport.reportFocusUserClick(1);
                        ApiRequester.getInstance().followUserById(bean.uid, "1", "");
                        if (!TextUtils.isEmpty(bean.userTagImage)) {
                            outer.userTagImage.setVisibility(View.GONE);
                            ImageLoader2.loadImage(outer.mActivity, bean.userTagImage, outer.userTagImage);
                        }
                    }
                    // Disabling the button and re-enabling it 600 ms later through the view's own
                    // postDelayed throttles repeated taps. The delayed runnable runs on the main
                    // thread.
                    outer.followButton.setEnabled(false);
                    outer.followButton.postDelayed(() -> outer.followButton.setEnabled(true), 600L);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
