/*
 * Opens the list-button URL of a home render section when its button is tapped, and reports the
 * click to the Sensors Data aspect in a finally block. The HomeRenderInfo object is captured at
 * construction, but its showListButtonUrl is read only when the tap happens.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeRenderInfo;
import com.valnoza.utils.NoticeHelper;

class NewClothesdListButtonClickListener implements View.OnClickListener {
    final HomeAdapter holder;
    final HomeRenderInfo renderInfo;
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewClothesdAdapter.java", NewClothesdListButtonClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewClothesdListButtonClickListener", "android.view.View", "v", "", "void"), 388);
    }

    NewClothesdListButtonClickListener(HomeAdapter adapter, HomeRenderInfo renderInfo) {
        this.holder = adapter;
        this.renderInfo = renderInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                // The adapter context is cast to Activity for NoticeHelper. A non-Activity context
                // throws here, and the exception is rethrown after the aspect has run.
                NoticeHelper.openUrl((Activity) holder.context, renderInfo.showListButtonUrl);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows whatever the body or the aspect threw, checked or unchecked, without
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    // Rethrows the click tracking's checked throwables unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
