/*
 * Handles the reply to binding an invite code. Success toasts the server's message, shows the
 * submitted code and closes the code dialog. Failure keeps the dialog open and shows the error
 * message as its title in red.
 */
package com.valnoza.ui.fragment;

import android.graphics.Color;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class InviteBindCallback extends ResultSubscriber {

    final InviteFriendFragment fragment;
    final String code;

    InviteBindCallback(InviteFriendFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    public void handleBindResult(String message) {
        ToastUtil.showToastCompat(fragment.mActivity, message);
        // code is the value sent with the request and stored at construction, not a value read
        // from the response.
        fragment.inviteCode.setText(code);
        if (fragment.inviteCodeDialog != null) {
            fragment.inviteCodeDialog.dismiss();
        }
    }

    @Override
    protected void onError(ResultException e) {
        if (fragment.inviteCodeDialog != null) {
            fragment.inviteCodeDialog.setTitle(e.getMsg());
            fragment.inviteCodeDialog.getTitleView().setTextColor(Color.parseColor("#ff544b"));
        }
    }

    @Override
    public void onNext(Object obj) {
        handleBindResult((String) obj);
    }
}
