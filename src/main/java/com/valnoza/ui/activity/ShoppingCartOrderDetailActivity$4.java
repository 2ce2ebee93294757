package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;

class ShoppingCartOrderDetailActivity$4
implements View.OnClickListener {
    private static org.aspectj.lang.b staticPart = null;
    final ShoppingCartOrderDetailActivity activity;

    static {
        initStaticPart();
    }

    ShoppingCartOrderDetailActivity$4(ShoppingCartOrderDetailActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        org.aspectj.a.b.b factory = new org.aspectj.a.b.b("ShoppingCartOrderDetailActivity.java",
                ShoppingCartOrderDetailActivity$4.class);
        staticPart = factory.a("method-execution",
                factory.a("1", "onClick", "", "android.view.View",
                "", "", "void"), 242);
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.a_2 joinPoint = org.aspectj.a.b.b.a(staticPart, this, this, view);
            try {
                NavigationUtils.openQiyuService(activity.mActivity, "", "", null, null);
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
