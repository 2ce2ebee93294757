package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.api.ProductApi;
import com.valnoza.widget.AppDialog;

class ShoppingCartOrderDetailActivity$8
implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
    final ShoppingCartOrderDetailActivity activity;
    final AppDialog val$dialog;

    static {
        initStaticPart();
    }

    ShoppingCartOrderDetailActivity$8(ShoppingCartOrderDetailActivity shoppingCartOrderDetailActivity, AppDialog appDialog) {
        this.activity = shoppingCartOrderDetailActivity;
        this.val$dialog = appDialog;
    }

    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ShoppingCartOrderDetailActivity.java",
                ShoppingCartOrderDetailActivity$8.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.view.View",
                "", "", "void"), 470);
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, view);
            try {
                this.val$dialog.dismiss();
                ProductApi.getInstance().cancelSaleOrder(activity.orderId, "SALE_ORDER", activity.lifecycleDestroy(), new CancelSaleOrderCallback(this));
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
