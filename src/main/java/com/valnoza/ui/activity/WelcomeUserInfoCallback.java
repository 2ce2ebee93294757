/*
 * Stores a fetched UserInfoBean in UserPrefs. A failed request is ignored, leaving the previously
 * saved user info unchanged.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.prefs.UserPrefs;

class WelcomeUserInfoCallback extends ResultSubscriber<UserInfoBean> {

    private final WelcomeActivity activity;

    WelcomeUserInfoCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(UserInfoBean infoBean) {
        saveUserInfo(infoBean);
    }

    public void saveUserInfo(UserInfoBean infoBean) {
        UserPrefs.getInstance().saveUserInfo(infoBean);
    }

    @Override
    protected void onError(ResultException e) {
    }
}
