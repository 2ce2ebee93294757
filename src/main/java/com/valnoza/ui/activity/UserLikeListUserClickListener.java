/*
 * Opens the profile of the user in a list row when it is tapped, or the login screen if no one is
 * logged in.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.LikeReviewUserInfoBean;
import com.valnoza.utils.NavigationUtils;

class UserLikeListUserClickListener implements View.OnClickListener {
    final LikeUserSlimInjector outerAdapter;
    final LikeReviewUserInfoBean bean;

    UserLikeListUserClickListener(LikeUserSlimInjector adapter, LikeReviewUserInfoBean bean) {
        outerAdapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Both branches launch from the host activity reached through the adapter, and the login
        // call passes an empty string as its URL argument.
        if (!AppConfig.getInstance().isLoggedIn()) {
            NavigationUtils.openLoginWithUrl(outerAdapter.activity.mActivity,"");
        } else {
            NavigationUtils.openPersonLookById(outerAdapter.activity.mActivity, bean.uid);
        }
    }
}
