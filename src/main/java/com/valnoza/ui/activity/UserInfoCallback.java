/*
 * Saves the user info fetched for NewWelcomeActivity into UserPrefs.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.prefs.UserPrefs;

class UserInfoCallback extends ResultSubscriber {
    final NewWelcomeActivity activity;

    UserInfoCallback(NewWelcomeActivity newWelcomeActivity) {
        this.activity = newWelcomeActivity;
    }

    /**
     * Failures are ignored, leaving UserPrefs as it was.
     */
    @Override
    protected void onError(ResultException resultException) {
    }

    @Override
    public void onNext(Object obj) {
        handleUserInfo((UserInfoBean) obj);
    }

    /**
     * The bean is handed to UserPrefs as received, with no null or field checks.
     */
    public void handleUserInfo(UserInfoBean userInfoBean) {
        UserPrefs.getInstance().setUserInfo(userInfoBean);
    }
}
