/*
 * Dismisses the AppDialog it was given when clicked and reports the click to the Sensors Analytics
 * click aspect. The dialog and activity are fixed at construction. onClick builds a join point
 * from the static signature, dismisses the dialog, then calls the analytics hook in a finally
 * block.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectCouponTipDismissClickListener implements android.view.View.OnClickListener {

    private static JoinPoint.StaticPart signature;
    final SelectCouponActivity activity;
    final AppDialog tipDialog;

    SelectCouponTipDismissClickListener(SelectCouponActivity selectcouponactivity, AppDialog appdialog)
    {
        this.activity = selectcouponactivity;
        // Must be non-null, or dismiss throws a NullPointerException, which is rethrown after the
        // hook runs.
        this.tipDialog = appdialog;
    }

    private static void initJoinPoints()
    {
        Factory factory = new Factory("SelectCouponActivity.java", SelectCouponTipDismissClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SelectCouponTipDismissClickListener", "android.view.View", "v", "", "void"), 192);
    }

    @Override
    public void onClick(View view)
    {
        try {
            JoinPoint joinpoint = Factory.makeJP(signature, this, this, view);
            try {
                tipDialog.dismiss();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinpoint);
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, so callers see the same exception type
            // that the dialog or the hook raised.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static
    {
        initJoinPoints();
    }
}
