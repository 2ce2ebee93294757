/*
 * Opens the revert-done screen for the order behind a list row when the row is tapped, using the
 * owning BoxListAdapter's context and the row's orderInfoId parsed to a long. Around that call an
 * AspectJ join point is built and handed to the click tracking aspect in a finally block, so the
 * tap is tracked even if navigation throws.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingBoxCodeClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;

    /**
     * Supplies the context used for navigation, read at click time.
     */
    final BoxListAdapter owner;

    /**
     * Row data captured at construction; only its orderInfoId is used.
     */
    final BoxListBean bean;

    static {
        // Sets clickStaticPart once at class load so every onClick can build its join point.
        initStaticPart();
    }

    SuitcaseingBoxCodeClickListener(final BoxListAdapter owner, BoxListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SuitcaseingAdapter.java", SuitcaseingBoxCodeClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SuitcaseingBoxCodeClickListener", "android.view.View", "v", "",
                "void"), 137);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            try {
                // The id is converted with NumberParser.parseLong before the call, and false is
                // passed as the third argument.
                NavigationUtils.openRevertDone(owner.context, NumberParser.parseLong(bean.orderInfoId), false);
            } finally {
                // Runs after navigation whether or not it threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable from navigation or tracking is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
