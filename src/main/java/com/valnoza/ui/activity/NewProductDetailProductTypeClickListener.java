/*
 * Opens the URL of one product type entry when its view is clicked, then records the click through
 * ProductDetailReport. Each instance is bound to the single ProductTypeListBean given at
 * construction, so each entry needs its own listener. The AspectJ static part is created once at
 * class load. Every click builds a join point that goes to the Sensors Analytics click aspect once
 * the body finishes.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewProductDetailProductTypeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    final NewProductDetailActivity activity;
    final ProductInfoBean.ProductTypeListBean bean;

    static {
        initJoinPoints();
    }

    NewProductDetailProductTypeClickListener(NewProductDetailActivity activity, ProductInfoBean.ProductTypeListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewProductDetailActivity.java", NewProductDetailProductTypeClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewProductDetailProductTypeClickListener", "android.view.View", "v",
                        "", "void"), 1501);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                NoticeHelper.handleUrl(this.activity.mActivity, this.bean.url);
                // Tracking runs only if handleUrl returns normally. If handleUrl throws, this
                // report is skipped, but the aspect in finally is still notified.
                ProductDetailReport.trackProductTypeClick();
            } finally {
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
