/*
 * On click, closes the AppDialog and then opens the pay page at index 0 through NavigationUtils
 * with the activity's mActivity, after which the Sensors Analytics click aspect is notified in a
 * finally block. A static join point describing onClick is built once at class load. Each click
 * wraps it in a runtime join point holding this listener and the view.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.AppDialog;

class WishArriverPayConfirmClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishArriverActivity activity;
    final AppDialog dialog;

    WishArriverPayConfirmClickListener(WishArriverActivity activity, AppDialog appDialog) {
        this.activity = activity;
        this.dialog = appDialog;
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WishArriverActivity.java", WishArriverPayConfirmClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.WishArriverPayConfirmClickListener", "android.view.View", "v", "", "void"), 345);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // Dismissed first, so the dialog is already closed even if opening the pay page
                // fails.
                this.dialog.dismiss();
                NavigationUtils.openPayPageByIndex(this.activity.mActivity, 0);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows the original Throwable without wrapping, so callers see the same exception
            // type.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
