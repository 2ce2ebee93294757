/*
 * Handles the reply to a request for a verification code. With showSecondStep, success shows
 * message in codePhoneText, hides phoneNextIcon and flips to the next view before starting the
 * countdown; otherwise it only starts the countdown. Loading is hidden in every outcome.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class VerifyCodeObserver extends ResultSubscriber<String> {
    private final NewLoginActivity activity;
    private final boolean showSecondStep;
    private final String message;

    VerifyCodeObserver(NewLoginActivity activity, boolean showSecondStep, String message) {
        this.activity = activity;
        this.showSecondStep = showSecondStep;
        this.message = message;
    }

    public void onVerifyCodeSent(String result) {
        if (showSecondStep) {
            activity.codePhoneText.setText(message);
            activity.phoneNextIcon.setVisibility(View.GONE);
            // 显示第二步
            activity.viewFlipper.showNext();
            activity.startCountdown();
        } else {
            activity.startCountdown();
        }
        activity.hideLoading();
    }

    @Override
    protected void onError(ResultException e) {
        // A failure clears phoneEditText, so the number has to be typed again.
        activity.phoneEditText.setText("");
        ToastUtil.showAppToast(e.getMsg());
        activity.hideLoading();
    }

    @Override
    public void onNext(String result) {
        onVerifyCodeSent(result);
    }

}
