/*
 * Chooses the login route from the "newWelcomeLogin" extra of the activity's intent. With no
 * extra, or with login type 0, it opens the keyboard on the phone field; otherwise it simulates a
 * click on the matching login view.
 */
package com.valnoza.ui.activity;

import com.valnoza.other.NewWelcomeLogin;
import com.valnoza.utils.CommonUtils;

class AutoLoginRunnable implements Runnable {
    final NewLoginActivity activity;

    AutoLoginRunnable(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewWelcomeLogin newWelcomeIndex = (NewWelcomeLogin) activity.getIntent().getSerializableExtra("newWelcomeLogin");
        if (newWelcomeIndex == null || newWelcomeIndex.getLoginType() == 0) {
            CommonUtils.showKeyboard(activity.phoneEdit);
            return;
        }
        // Types 1, 2 and 3 click wechatLoginView, taobaoLoginView and phoneLoginView. Any other
        // nonzero type does nothing.
        switch (newWelcomeIndex.getLoginType()) {
            case 1:
                activity.wechatLoginView.performClick();
                break;
            case 2:
                activity.taobaoLoginView.performClick();
                break;
            case 3:
                activity.phoneLoginView.performClick();
                break;
            default:
                break;
        }
    }
}
