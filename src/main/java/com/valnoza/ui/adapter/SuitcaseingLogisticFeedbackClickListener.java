/*
 * Opens the logistics feedback screen for a tapped row, passing the owning BoxListAdapter's
 * context and the row's orderInfoId as stored. It does not parse the id to a long, unlike the
 * revert handlers. Around the navigation call, an AspectJ join point is built and handed to the
 * click tracking aspect in a finally block, so the tap is tracked even when navigation throws.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingLogisticFeedbackClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;

    /**
     * Supplies the context for navigation, read when the tap happens.
     */
    final BoxListAdapter owner;

    /**
     * Row data captured at construction; only orderInfoId is read.
     */
    final BoxListBean bean;

    static {
        // Sets clickStaticPart once at class load, before any onClick.
        initStaticPart();
    }

    SuitcaseingLogisticFeedbackClickListener(final BoxListAdapter owner, BoxListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SuitcaseingAdapter.java", SuitcaseingLogisticFeedbackClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SuitcaseingLogisticFeedbackClickListener", "android.view.View", "v", "",
                "void"), 216);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            try {
                // The id is passed without conversion, so openLogisticFeedback receives the same
                // value the bean holds.
                NavigationUtils.openLogisticFeedback((Context) owner.context, bean.orderInfoId);
            } finally {
                // Runs after navigation on both success and failure.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
