/*
 * Opens the box's size guide page from the purchase sheet. It first sets the shared source value
 * to 1, then opens the page at box.size_url with the activity as context. After that it passes the
 * click to the click-tracking aspect.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.other.constant.SourceConstant;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.utils.WebUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseBuyBottomSheetSizeGuideClickListener implements View.OnClickListener {
    // Static part of the join point handed to the click-tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;
    final SuitcaseBuyBottomSheetDialog dialog;
    final Activity activity;
    /**
     * The box supplies only size_url here.
     */
    final BoxDetailInfoBean box;

    static {
        initStaticParts();
    }

    SuitcaseBuyBottomSheetSizeGuideClickListener(SuitcaseBuyBottomSheetDialog dialog, Activity activity, BoxDetailInfoBean box) {
        this.dialog = dialog;
        this.activity = activity;
        this.box = box;
    }

    /**
     * Builds the static join point part once at class load; each click then creates a join point
     * from it, this listener and the clicked view.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("SuitcaseBuyBottomSheetDialog.java",
                SuitcaseBuyBottomSheetSizeGuideClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseBuyBottomSheetSizeGuideClickListener", "android.view.View", "v", "",
                "void"), 165);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            try {
                // The source is set before openWeb, so the value is already in place when the page
                // is opened.
                SourceConstant.setSource(1);
                WebUtils.openWeb((Context) activity, "", box.size_url);
            } finally {
                // Runs in finally, so the click is reported even if openWeb throws; that throwable
                // is then rethrown unchanged through sneakyThrow.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
