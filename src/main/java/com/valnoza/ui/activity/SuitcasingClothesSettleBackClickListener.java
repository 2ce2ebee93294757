/*
 * Closes the settle screen when its back control is tapped, and reports each click to the
 * analytics click aspect. A static join-point description is built once when the class loads. On
 * each click, onClick combines it with the clicked view and hands the result to the aspect after
 * the activity's finish call returns or throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class SuitcasingClothesSettleBackClickListener implements View.OnClickListener { 
    /**
     * Shared by all instances and set only from the static initializer, so it is ready before any
     * onClick runs.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    final SuitcasingClothesSettleActivity activity;

    SuitcasingClothesSettleBackClickListener(SuitcasingClothesSettleActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SuitcasingClothesSettleActivity.java", SuitcasingClothesSettleBackClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SuitcasingClothesSettleBackClickListener", "android.view.View", "v", "", "void"), 103);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            // Built before finish runs, so the aspect still gets a join point if finish throws.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                activity.finish();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Passes the original throwable on unchanged, checked or not, rather than wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any throwable escape without a throws clause, and the
     * RuntimeException return type lets callers write throw so the method ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
