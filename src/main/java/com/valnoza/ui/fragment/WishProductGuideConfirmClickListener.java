/*
 * Click handler for the guide dialog's confirm action: it closes the AppDialog and then routes by
 * login state. A logged-out user is sent to the login screen with a fixed URL. A logged-in user
 * goes straight to SelectShareProductActivity. The click reaches the analytics click aspect in a
 * finally block whichever branch runs, or if either throws.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.SelectShareProductActivity;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.AppDialog;

class WishProductGuideConfirmClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishProductFragment outer;
    final AppDialog dialog;

    static {
        initJoinPoint();
    }

    WishProductGuideConfirmClickListener(WishProductFragment fragment, AppDialog dialog) {
        this.outer = fragment;
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("WishProductFragment.java", WishProductGuideConfirmClickListener.class);
        joinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.WishProductGuideConfirmClickListener", "android.view.View", "v", "", "void"), 576);
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
            try {
                dialog.dismiss();
                // Login state is read from the AppConfig singleton at click time, not when the
                // listener is built, so logging in while the dialog is open changes the branch
                // taken.
                if (!AppConfig.getInstance().isLoggedIn()) {
                    NavigationUtils.openLoginWithUrl(outer.mActivity, "http://www.wardrobe.example/?jumpNativeType=68&jumpNativeId=0");
                } else {
                    // The dialog is already dismissed on both branches, since dismiss runs before
                    // the login check.
                    SelectShareProductActivity.start(outer.mActivity, true);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickJoinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
