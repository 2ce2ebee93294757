/*
 * Toggles whether the logged-in user follows the user shown in one list row, and sends a
 * logged-out user to login instead. The row's bean, the button's state and label, and the follow
 * request are changed together so the list matches what was sent.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.LikeReviewUserInfoBean;
import com.valnoza.utils.NavigationUtils;

class UserLikeListFollowClickListener implements View.OnClickListener {
    final LikeUserSlimInjector outerAdapter;
    final LikeReviewUserInfoBean bean;
    final TextView followButton;

    UserLikeListFollowClickListener(LikeUserSlimInjector adapter,
                             LikeReviewUserInfoBean bean, TextView button) {
        this.outerAdapter = adapter;
        this.bean = bean;
        this.followButton = button;
    }

    @Override
    public void onClick(View view) {
        if (!AppConfig.getInstance().isLoggedIn()) {
            NavigationUtils.openLoginWithUrl(outerAdapter.activity.mActivity,"");
        } else {
            // Only the exact string "1" counts as followed; any other value, such as "0", takes
            // the follow branch.
            if (bean.isFollowed.equals("1")) {
                // The bean and button change before the request is sent, and the request's result
                // is not checked here.
                bean.isFollowed = "0";
                followButton.setSelected(false);
                followButton.setText(R.string.shareit_detail_unfollow);
                ApiRequester.getInstance().followUserById(
                        bean.uid, "0", "");
            } else {
                bean.isFollowed = "1";
                followButton.setSelected(true);
                followButton.setText(R.string.shareit_detail_followed);
                ApiRequester.getInstance().followUserById(
                        bean.uid, "1", "");
            }
        }
    }
}
