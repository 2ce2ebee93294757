/*
 * Dismisses the birthday popup of the owning PersonInfoActivity when its cancel view is clicked,
 * and reports each click to the Sensors Data click-tracking aspect. All instances share the static
 * join-point description. onClick builds a per-click join point from it and the view, then passes
 * that join point on in a finally block.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonInfoBirthdayCancelClickListener implements View.OnClickListener {

    /* 侵入式埋点 第一步*/
    private static JoinPoint.StaticPart onClickPointcut = null;

    final PersonInfoActivity activity;

    /* 侵入式埋点 第二步*/
    static {
        initAspectPointcuts();
    }

    PersonInfoBirthdayCancelClickListener(PersonInfoActivity personInfoActivity) {
        this.activity = personInfoActivity;
    }


    private static void initAspectPointcuts() {
        Factory factory = new Factory("PersonInfoActivity.java", PersonInfoBirthdayCancelClickListener.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonInfoBirthdayCancelClickListener", "android.view.View", "v", "", "void"), 352);
    }


    @Override
    public void onClick(View v) {
        /* 侵入式埋点 第三步*/
        JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
        try {
            // The popup is dismissed only while it is showing, so a repeat click while it is
            // hidden does nothing but the tracking report.
            if (this.activity.birthdayPopup.isShowing()) {
                this.activity.birthdayPopup.dismiss();
            }
        } finally {
            /* 侵入式埋点 第四步*/
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
