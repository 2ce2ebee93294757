package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

/**
 * Back button on the top bar: closes the settlement screen.
 */
class SuitcasingClothesSettleActivity$1 implements View.OnClickListener { 
    private static org.aspectj.lang.b clickJoinPoint;
    final SuitcasingClothesSettleActivity activity;

    SuitcasingClothesSettleActivity$1(SuitcasingClothesSettleActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        org.aspectj.a.b.b factory = new org.aspectj.a.b.b("SuitcasingClothesSettleActivity.java", SuitcasingClothesSettleActivity$1.class);
        clickJoinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.valnoza.ui.activity.SuitcasingClothesSettleActivity$1", "android.view.View", "v", "", "void"), 103);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            // Click tracking wraps the handler; the finally block reports the click even if finish
            // throws.
            org.aspectj.lang.a_2 joinPoint = org.aspectj.a.b.b.a(clickJoinPoint, this, this, view);
            try {
                activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged without declaring it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
