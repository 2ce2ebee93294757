package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

/**
 * Handles the reply to the invite-code submission that ends the login.
 */
class PasswordLoginObserver extends ResultSubscriber<String> {
    private final NewLoginActivity activity;

    PasswordLoginObserver(NewLoginActivity activity) {
        this.activity = activity;
    }

    public void onPasswordLoginSucceeded(String result) {
        activity.hideLoading();
        activity.finishLoginSuccess();
    }

    @Override
    protected void onError(ResultException e) {
        activity.hideLoading();
        // On error the code is cleared, and the server message is shown inline instead of in a
        // toast.
        activity.inviteEditText.setText("");
        activity.inviteTipText.setText(e.getMsg());
        activity.inviteTipText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(String result) {
        onPasswordLoginSucceeded(result);
    }

}
