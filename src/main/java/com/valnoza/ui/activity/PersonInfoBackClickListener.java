/*
 * Closes the owning PersonInfoActivity when its back view is clicked, and reports each click to
 * the Sensors Data click-tracking aspect. The class-wide join-point description is built once when
 * the class loads. Every onClick combines it with this listener and the clicked view into a fresh
 * join point.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonInfoBackClickListener implements View.OnClickListener {

    /* 侵入式埋点 第一步*/
    private static JoinPoint.StaticPart onClickPointcut = null;

    final PersonInfoActivity activity;

    /* 侵入式埋点 第二步*/
    static {
        initAspectPointcuts();
    }

    PersonInfoBackClickListener(PersonInfoActivity personInfoActivity) {
        this.activity = personInfoActivity;
    }


    private static void initAspectPointcuts() {
        Factory factory = new Factory("PersonInfoActivity.java", PersonInfoBackClickListener.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PersonInfoBackClickListener", "android.view.View", "view", "", "void"), 108);
    }


    @Override
    public void onClick(View view) {
        /* 侵入式埋点 第三步*/
        JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
        // The aspect call sits in finally, so the click is reported even if finish() throws.
        try {
            this.activity.finish();
        } finally {
            /* 侵入式埋点 第四步*/
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
