/*
 * Opens the product detail page for one product of a suit when its view is clicked, and reports
 * the click to the tracking aspect. The product is fixed at construction. The click passes its
 * product_id, parsed to an int by NumberParser, along with its path and an empty string, to
 * NavigationUtils.openProductDetail.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SuitProductBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitProductListDetailClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SuitProductListActivity activity;
    final SuitProductBean bean;

    static {
        // Runs at class load, so the static join-point part exists before the first click.
        initStaticPart();
    }

    SuitProductListDetailClickListener(SuitProductListActivity activity, SuitProductBean suitProductBean) {
        this.activity = activity;
        this.bean = suitProductBean;
    }

    // join point describing onClick for the click tracking aspect
    private static void initStaticPart() {
        Factory factory = new Factory("SuitProductListActivity.java", SuitProductListDetailClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SuitProductListDetailClickListener", "android.view.View", "v", "",
                "void"), 205);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                NavigationUtils.openProductDetail(this.activity.mActivity, NumberParser.parseInt(this.bean.product_id), "", this.bean.path);
            } finally {
                // Runs even when parsing or navigation throws, so every click is reported before
                // any exception leaves onClick.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows whatever the aspect throws without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
