package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.AppDialog;

class ShoppingCartOrderDetailActivity$7
implements View.OnClickListener {
    private static org.aspectj.lang.b staticPart = null;
    final ShoppingCartOrderDetailActivity activity;
    final AppDialog val$dialog;

    static {
        initStaticPart();
    }

    ShoppingCartOrderDetailActivity$7(ShoppingCartOrderDetailActivity shoppingCartOrderDetailActivity, AppDialog appDialog) {
        this.activity = shoppingCartOrderDetailActivity;
        this.val$dialog = appDialog;
    }

    private static void initStaticPart() {
        org.aspectj.a.b.b factory = new org.aspectj.a.b.b("ShoppingCartOrderDetailActivity.java",
                ShoppingCartOrderDetailActivity$7.class);
        staticPart = factory.a("method-execution",
                factory.a("1", "onClick", "", "android.view.View",
                "", "", "void"), 463);
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.a_2 joinPoint = org.aspectj.a.b.b.a(staticPart, this, this, view);
            try {
                this.val$dialog.dismiss();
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
