/*
 * Reacts to the code input. Once a code arrives, it logs in with that code and the phone number
 * shown in codePhoneText.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.OnCodeCompleteListener;

class CaptchaInputListener implements OnCodeCompleteListener {
    final NewLoginActivity activity;

    CaptchaInputListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeComplete(String code) {
        // A null code hides codeErrorText with INVISIBLE, which keeps its space in the layout.
        if (code == null) {
            activity.codeErrorText.setVisibility(View.INVISIBLE);
        } else {
            String phone = activity.codePhoneText.getText().toString();
            activity.loginWithPhoneCode(phone, code, false);
        }
    }
}
