/*
 * Retries the price request on the consign price confirmation screen when the device reports a
 * network connection, and otherwise shows a toast. Each click becomes an AspectJ join point that
 * is handed to the Sensors Analytics click aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class ConsignPriceConfirmRetryClickListener implements View.OnClickListener {

    final  ConsignPriceConfirmActivity activity;
    /**
     * Built once in the static initializer and shared by all instances.
     */
    private  static  org.aspectj.lang.JoinPoint.StaticPart onClickSignature = null;

    static  {
        initPointcuts();
    }

    private static void initPointcuts() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ConsignPriceConfirmActivity.java", ConsignPriceConfirmRetryClickListener.class);
        onClickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ConsignPriceConfirmRetryClickListener", "android.view.View", "v", "", "void"), 248);
    }

    ConsignPriceConfirmRetryClickListener(ConsignPriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickSignature, this, this, view);
            try {
                // Retry the price request only when the network is available
                if(CommonUtils.isNetworkAvailable(YiApplication.getInstance())) {
                    this.activity.requestPrice(true);
                } else {
                    ToastUtil.showAppToast(this.activity.getString(2131297142));
                }
            } finally {
                // Runs in finally, so the aspect receives the click even when the price request
                // throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }

        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, checked or not.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable>
    RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast never fails and any throwable propagates
        // undeclared.
        throw (T) thrown;
    }
}
