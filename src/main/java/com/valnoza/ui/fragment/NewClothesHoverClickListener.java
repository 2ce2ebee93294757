/*
 * Opens the redirect link of one hover item when its view is tapped, passing the activity held by
 * the shared NewClothesHelper to NoticeHelper.openUrl as the context. One listener is built per
 * HoverItemBean, and each tap is reported to the click-analytics aspect.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HoverItemBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewClothesHoverClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final NewClothesHelper helper;
    /**
     * redirectUrl is read at tap time rather than at construction, so a later change to that field
     * is what gets opened.
     */
    final HoverItemBean item;

    static {
        initJoinPoints();
    }

    NewClothesHoverClickListener(NewClothesHelper clothesHelper, HoverItemBean item) {
        this.helper = clothesHelper;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(NewClothesHoverClickListener.joinPoint, this, this, v);

        try {
            NoticeHelper.openUrl(this.helper.activity, this.item.redirectUrl);
        } finally {
            // Runs even if openUrl throws, so the tap is still counted.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }


    }

    private static void initJoinPoints() {
        Factory clazz = new Factory("NewClothesHelper.java", NewClothesHoverClickListener.class);
        joinPoint = clazz.makeSJP("method-execution", clazz.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewClothesHoverClickListener", "android.view.View", "v", "", "void"), 572);
    }
}
