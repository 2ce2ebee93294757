/*
 * Requests the product filter list from ProductApi, passing the fixed code "0" and the activity's
 * toString value. The request is made only while the helper's exposureReported flag is false.
 * Because the flag lives on the helper, other code that reads or clears it there decides whether a
 * tap here does anything. Every tap, whether or not it sends a request, goes to the
 * click-analytics aspect.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.api.ProductApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Banner click that loads the customized filters, tagged with this activity's string.
 */
class NewClothesMoreClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final NewClothesHelper helper;

    static {
        initJoinPoints();
    }

    NewClothesMoreClickListener(NewClothesHelper clothesHelper) {
        this.helper = clothesHelper;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(NewClothesMoreClickListener.joinPoint, this, this, v);

        try {
            // The flag is set before the request, so a second tap does not send another call while
            // it stays true, even if loadProductFilters throws.
            if (!this.helper.exposureReported) {
                this.helper.exposureReported = true;
                ProductApi.getInstance().loadProductFilters("0", this.helper.activity.toString());
            }
        } finally {
            // Runs in finally so the tap is reported on every path.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }


    /**
     * Called once from the static block when the class loads; each tap reuses the result.
     */
    private static void initJoinPoints() {
        Factory clazz = new Factory("NewClothesHelper.java", NewClothesMoreClickListener.class);
        joinPoint = clazz.makeSJP("method-execution", clazz.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewClothesMoreClickListener", "android.view.View", "v", "", "void"), 305);
    }
}
