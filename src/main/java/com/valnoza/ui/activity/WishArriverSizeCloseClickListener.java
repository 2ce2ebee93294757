/*
 * Closes the BottomSheetDialog it was given when clicked, leaving every selection unchanged, then
 * notifies the Sensors Analytics ViewOnClickListenerAspectj through a runtime join point made from
 * a static one built once at class load.
 */
package com.valnoza.ui.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class WishArriverSizeCloseClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishArriverActivity activity;
    final BottomSheetDialog dialog;

    WishArriverSizeCloseClickListener(WishArriverActivity activity, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.dialog = bottomSheetDialog;
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WishArriverActivity.java", WishArriverSizeCloseClickListener.class);
        // The static part describes the onClick method signature and is shared by every instance
        // of this listener.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.WishArriverSizeCloseClickListener", "android.view.View", "v", "", "void"), 372);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                this.dialog.dismiss();
            } finally {
                // Runs after dismiss whether or not dismiss throws, so every click is reported.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            // Throwables pass through unchanged, and the generic helper lets checked ones escape a
            // method that cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
