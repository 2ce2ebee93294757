/*
 * Completes a login once user info arrives, and both outcomes hide the loading indicator first.
 * Success passes the user and fromBinding to onUserLogin. Failure shows the server message as a
 * toast and in codeErrorText, and clears the code input.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.ToastUtil;

class LoginUserInfoObserver extends ResultSubscriber<UserInfoBean> {
    private final NewLoginActivity activity;
    /**
     * Passed unchanged to onUserLogin.
     */
    private final boolean fromBinding;

    LoginUserInfoObserver(NewLoginActivity activity, boolean fromBinding) {
        this.activity = activity;
        this.fromBinding = fromBinding;
    }

    public void onLoginUserInfo(UserInfoBean data) {
        activity.hideLoading();
        activity.onUserLogin(data, fromBinding);
    }

    @Override
    protected void onError(ResultException e) {
        activity.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
        activity.codeErrorText.setVisibility(View.VISIBLE);
        activity.codeErrorText.setText(e.getMsg());
        // Clearing the inputs lets the user type a fresh code after a rejected one.
        activity.codeInputGroup.clearInputs();
    }

    @Override
    public void onNext(UserInfoBean data) {
        onLoginUserInfo(data);
    }

}
