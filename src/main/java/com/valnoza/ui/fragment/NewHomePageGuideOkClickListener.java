/*
 * Handles the OK button of a guide dialog. A tap starts the helper's countdown, closes the dialog
 * and reports the tap to the analytics click aspect. The join-point descriptor is built once at
 * class load. Each click pairs it with this listener and the tapped view, and the aspect receives
 * it after the action, even when the action throws.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewHomePageGuideOkClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewHomePageHelper helper;
    /**
     * The dialog that holds the button. It is captured at construction, so each listener closes
     * only that one dialog.
     */
    final MaterialDialog dialog;

    static {
        ajc$preClinit();
    }

    NewHomePageGuideOkClickListener(NewHomePageHelper helper, MaterialDialog materialDialog) {
        this.helper = helper;
        this.dialog = materialDialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewHomePageHelper.java", NewHomePageGuideOkClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePageGuideOkClickListener", "android.view.View", "v", "", "void"), 799);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            try {
                // The countdown starts before the dismiss. If startCountdown throws, the dialog
                // stays open, but the tap is still reported.
                this.helper.startCountdown();
                this.dialog.dismiss();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Lets any Throwable caught in onClick, checked or not, propagate unchanged through a method
     * that declares no exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
