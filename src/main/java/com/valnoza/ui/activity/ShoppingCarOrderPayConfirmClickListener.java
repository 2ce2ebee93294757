/*
 * Confirms the payment sheet, which requires either aliLayout or wechatLayout to be selected. It
 * records the matching payType on ShoppingCarOrderActivity, calls placeOrder and closes the sheet.
 * The two toggle listeners for those layouts set the row states. The click runs inside an AspectJ
 * join point that is reported to the click-tracking aspect.
 */
package com.valnoza.ui.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarOrderPayConfirmClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart pointcut = null;
    final ShoppingCarOrderActivity activity;
    final RelativeLayout aliLayout;
    final RelativeLayout wechatLayout;
    final BottomSheetDialog paymentDialog;

    static {
        initPointcut();
    }

    ShoppingCarOrderPayConfirmClickListener(ShoppingCarOrderActivity activity, RelativeLayout aliLayout, RelativeLayout wechatLayout, BottomSheetDialog paymentDialog) {
        this.activity = activity;
        this.aliLayout = aliLayout;
        this.wechatLayout = wechatLayout;
        this.paymentDialog = paymentDialog;
    }

    private static void initPointcut() {
        Factory factory = new Factory("ShoppingCarOrderActivity.java", ShoppingCarOrderPayConfirmClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ShoppingCarOrderPayConfirmClickListener", "android.view.View", "v", "", "void"), 685);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try {
                // When neither row is selected, a toast asks the user to choose a payment method
                // and the sheet stays open.
                if (!this.aliLayout.isSelected() && !this.wechatLayout.isSelected()) {
                    ToastUtil.showAppToast("请选择付款方式!");
                } else {
                    // wechatLayout is checked first, so "WECHAT" is chosen whenever it is selected
                    // and "ALI" otherwise. payType is set before placeOrder is called.
                    this.activity.payType = this.wechatLayout.isSelected() ? "WECHAT" : "ALI";
                    this.activity.placeOrder();
                    // The sheet is dismissed only after placeOrder returns, so if placeOrder
                    // throws, the sheet stays open.
                    this.paymentDialog.dismiss();
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
