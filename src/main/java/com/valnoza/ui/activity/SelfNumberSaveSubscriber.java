/*
 * Completes an invite-code save request. On success it shows the server's message as a toast,
 * displays the saved code, closes the input dialog and posts a refresh event. On failure it puts
 * the error message in the dialog title and leaves the dialog open for another try.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.account.CodeEnvetRefreshEvent;
import com.valnoza.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class SelfNumberSaveSubscriber extends ResultSubscriber {

    final SelfNumberActivity activity;
    /**
     * The code that was sent; it is shown in inviteCodeView only after the server accepts it.
     */
    private final String number;

    SelfNumberSaveSubscriber(SelfNumberActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    /**
     * 处理保存结果
     */
    public void handleSaveResult(String result) {
        ToastUtil.showToastCompat(activity.mActivity, result);
        activity.inviteCodeView.setText(number);
        if (activity.inviteCodeDialog != null) {
            activity.inviteCodeDialog.dismiss();
        }
        // Posted on the default EventBus after the local view has been updated.
        EventBus.getDefault().post(new CodeEnvetRefreshEvent(true));
    }

    @Override
    protected void onError(ResultException e) {
        if (activity.inviteCodeDialog != null) {
            // Only the title changes, so the typed code stays in the dialog and can be edited and
            // confirmed again.
            activity.inviteCodeDialog.setTitle(e.getMsg());
            activity.inviteCodeDialog.getTitleView().setTextColor(Color.parseColor("#ff544b"));
        }
    }

    @Override
    public void onNext(Object t) {
        handleSaveResult((String) t);
    }
}
