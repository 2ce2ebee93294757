/*
 * On each layout pass, does nothing while the strip of the root view below the visible frame is
 * over 15% of activity.screenHeight; otherwise it checks the password and then its confirmation,
 * in that order.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class ResetPasswordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InstantResetPasswordActivity activity;

    ResetPasswordLayoutListener(InstantResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activity.rootLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.rootLayout.getRootView().getHeight();
        if (screenHeight - r.bottom > activity.screenHeight * 0.15) {
        } else {
            activity.checkPassword();
            activity.checkConfirmPassword();
        }
    }
}
