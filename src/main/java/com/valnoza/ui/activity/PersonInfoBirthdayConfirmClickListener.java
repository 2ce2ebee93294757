/*
 * Handles the confirm click of PersonInfoActivity's birthday popup: it dismisses the popup if
 * showing, then passes what getSelectedItem returns for the year, month and day wheels to
 * confirmBirthday. Each click is also reported, in finally, to the Sensors Data click-tracking
 * aspect through a join point built from the shared static description.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.widget.wheelview.LoopView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonInfoBirthdayConfirmClickListener implements View.OnClickListener {

    /* 侵入式埋点 第一步*/
    private static JoinPoint.StaticPart onClickPointcut = null;

    final PersonInfoActivity activity;
    /**
     * The wheels are read only at click time, so the values passed are the selections current when
     * confirm is pressed.
     */
    final LoopView yearLoop;
    final LoopView monthLoop;
    final LoopView dayLoop;

    /* 侵入式埋点 第二步*/
    static {
        initAspectPointcuts();
    }

    PersonInfoBirthdayConfirmClickListener(PersonInfoActivity personInfoActivity, LoopView yearLoop, LoopView monthLoop, LoopView dayLoop) {
        this.activity = personInfoActivity;
        this.yearLoop = yearLoop;
        this.monthLoop = monthLoop;
        this.dayLoop = dayLoop;
    }


    private static void initAspectPointcuts() {
        Factory factory = new Factory("PersonInfoActivity.java", PersonInfoBirthdayConfirmClickListener.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonInfoBirthdayConfirmClickListener", "android.view.View", "v", "", "void"), 360);
    }


    @Override
    public void onClick(View v) {

        /* 侵入式埋点 第三步*/
        JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
        try {
        if (this.activity.birthdayPopup.isShowing()) {
            this.activity.birthdayPopup.dismiss();
        }
        // Failures from the wheels or from confirmBirthday are printed and swallowed; the popup
        // stays dismissed and the tracking call still runs.
        try {
            this.activity.confirmBirthday(this.yearLoop.getSelectedItem(), this.monthLoop.getSelectedItem(), this.dayLoop.getSelectedItem());
        } catch (Exception e) {
                e.printStackTrace();
        }
        } finally {
            /* 侵入式埋点 第四步*/
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
