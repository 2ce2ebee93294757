/*
 * Drives the countdown shown on the withdraw screen's verification-code button. Each message whose
 * what is 5 lowers the activity's secondsLeft by one and redraws codeSubmitText. At zero it
 * restores the button and cancels the activity's countdownTimer.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.valnoza.R;

import java.lang.ref.WeakReference;

class CountdownHandler extends Handler {
    /**
     * Held weakly so that queued messages do not keep a closed activity alive, which means get()
     * can return null.
     */
    WeakReference <AccountWithdrawActivity> activityRef;

    public CountdownHandler(AccountWithdrawActivity activity) {
        activityRef = new WeakReference<>(activity);
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 5://倒计时
                AccountWithdrawActivity activity = activityRef.get();
                if (activity != null){
                    // The count drops before the check, and it drops even when codeSubmitText is
                    // null. For example, a message arriving with secondsLeft 1 takes it to 0, and
                    // the button is re-enabled.
                    activity.secondsLeft--;
                    if (activity.codeSubmitText != null){
                        if (activity.secondsLeft <= 0){
                            activity.codeSubmitText.setText(activity.getString(R.string.ver_code));
                            activity.codeSubmitText.setTextColor(Color.parseColor("#4a90e2"));
                            activity.codeSubmitText.setEnabled(true);
                            if (activity.countdownTimer != null)
                                activity.countdownTimer.cancel();
                        }else {
                            activity.codeSubmitText.setText(activity.getString(R.string.recount_down_time_format,String.valueOf(activity.secondsLeft)));
                            activity.codeSubmitText.setTextColor(activity.getResources().getColor(R.color.color_999999));
                        }
                    }
                }
                break;
        }
    }
}
