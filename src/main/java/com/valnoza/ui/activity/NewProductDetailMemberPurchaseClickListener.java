/*
 * Handles the purchase button of the member prompt. The dialog is dismissed first, and then
 * NavigationUtils opens the member purchase screen with the activity's mActivity context and 0 as
 * the second argument. The AspectJ static part is created once at class load. Each click builds a
 * join point that is passed to the Sensors Analytics click aspect after the handler body.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewProductDetailMemberPurchaseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    final NewProductDetailActivity activity;
    final AppDialog dialog;

    static {
        initJoinPoints();
    }

    NewProductDetailMemberPurchaseClickListener(NewProductDetailActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewProductDetailActivity.java", NewProductDetailMemberPurchaseClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewProductDetailMemberPurchaseClickListener", "android.view.View", "v",
                        "", "void"), 2193);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                this.dialog.dismissDialog();
                NavigationUtils.toMemberPurchase(this.activity.mActivity, 0);
            } finally {
                // Reached even if dismissal or navigation throws. Any throwable is then rethrown
                // by sneakyThrow without wrapping.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
