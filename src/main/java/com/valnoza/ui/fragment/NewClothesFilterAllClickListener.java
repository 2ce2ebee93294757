/*
 * Opens the activity's drawer when the filter view is tapped, reaching the activity through the
 * shared NewClothesHelper, and reports each tap to the click-analytics aspect.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewClothesFilterAllClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final NewClothesHelper helper;

    static {
        initJoinPoints();
    }

    NewClothesFilterAllClickListener(NewClothesHelper clothesHelper) {
        this.helper = clothesHelper;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(NewClothesFilterAllClickListener.joinPoint, this, this, v);

        try {
            // There is no guard here, so every tap calls openDrawer, whatever the drawer's current
            // state.
            this.helper.activity.openDrawer();
        } finally {
            // Reached even if openDrawer throws, so each tap is still recorded.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }


    }

    /**
     * Called once at class load from the static block; the stored static part is reused for each
     * tap's join point.
     */
    private static void initJoinPoints() {
        Factory clazz = new Factory("NewClothesHelper.java", NewClothesFilterAllClickListener.class);
        joinPoint = clazz.makeSJP("method-execution", clazz.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewClothesFilterAllClickListener", "android.view.View", "v", "", "void"), 289);
    }
}
