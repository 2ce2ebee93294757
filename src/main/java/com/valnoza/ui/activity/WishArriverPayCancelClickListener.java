/*
 * Dismisses the AppDialog it was built with on click, then notifies the Sensors Analytics
 * ViewOnClickListenerAspectj through a runtime join point made from a static one created once at
 * class load. The finally block means the aspect hears of the click whether or not dismiss throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

class WishArriverPayCancelClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    final WishArriverActivity activity;
    final AppDialog dialog;

    WishArriverPayCancelClickListener(WishArriverActivity activity, AppDialog appDialog) {
        this.activity = activity;
        this.dialog = appDialog;
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WishArriverActivity.java", WishArriverPayCancelClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.WishArriverPayCancelClickListener", "android.view.View", "v", "", "void"), 339);
    }

    static {
        // Class initialization happens once and before the first onClick call, so joinPoint is
        // never null there.
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            // this is passed as both the executing object and the target, with the clicked view as
            // the single argument.
            org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                this.dialog.dismiss();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows whatever escaped, including errors raised by the aspect call in finally,
            // without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
