/*
 * Handles the OK button of a guide dialog by restarting the helper's filter countdown and then
 * closing the dialog passed in. Because the helper and dialog are fixed at construction, one
 * listener belongs to one dialog instance. Each tap is also reported to the click-analytics
 * aspect.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewClothesGuideOkClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final NewClothesHelper helper;
    /**
     * Dialog that holds this button; it is dismissed on every tap that gets past resetFilterTimer.
     */
    final MaterialDialog dialog;

    static {
        initJoinPoints();
    }

    NewClothesGuideOkClickListener(NewClothesHelper clothesHelper, MaterialDialog materialDialog) {
        this.helper = clothesHelper;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(NewClothesGuideOkClickListener.joinPoint, this, this, v);

        try {
            // The countdown starts before the dismiss. resetFilterTimer does not start a second
            // timer if one is already running.
            this.helper.resetFilterTimer();
            this.dialog.dismiss();
        } finally {
            // Reached whether or not the timer call or dismiss throws; if resetFilterTimer throws,
            // dismiss is skipped but the tap is still reported.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }

    }

    private static void initJoinPoints() {
        Factory clazz = new Factory("NewClothesHelper.java", NewClothesGuideOkClickListener.class);
        joinPoint = clazz.makeSJP("method-execution", clazz.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewClothesGuideOkClickListener", "android.view.View", "v", "", "void"), 1049);
    }
}
