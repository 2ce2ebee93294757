/*
 * Handles a tap on the empty-state retry view by asking the shared NewClothesHelper to load the
 * home page with argument 1, using the helper's homeRequested flag as a one-shot guard. Each tap
 * is also wrapped in a join point and handed to the click-analytics aspect.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewClothesEmptyRetryClickListener implements View.OnClickListener {
    /**
     * Static description of onClick, built once in the static block and combined with this
     * listener and the view on every tap.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final NewClothesHelper helper;

    static {
        initJoinPoints();
    }

    NewClothesEmptyRetryClickListener(NewClothesHelper clothesHelper) {
        this.helper = clothesHelper;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(NewClothesEmptyRetryClickListener.joinPoint, this, this, v);

        try {
            // The flag is set before loadHome runs, so a tap that arrives while it stays true does
            // nothing, and a load that throws still leaves it set.
            if (!this.helper.homeRequested) {
                this.helper.homeRequested = true;
                this.helper.loadHome(1);
            }
        } finally {
            // Runs in finally so the tap is reported even when the guard or the load throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }

    private static void initJoinPoints() {
        Factory clazz = new Factory("NewClothesHelper.java", NewClothesEmptyRetryClickListener.class);
        joinPoint = clazz.makeSJP("method-execution", clazz.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewClothesEmptyRetryClickListener", "android.view.View", "v", "", "void"), 296);
    }
}
