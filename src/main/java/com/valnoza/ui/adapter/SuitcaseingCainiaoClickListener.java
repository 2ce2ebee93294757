/*
 * Sends a tapped row either to an introduction web page or to the revert-done screen for its
 * order. It acts only when the owning BoxListAdapter's context is an Activity; if the row's
 * cainiaoIntroductionUrl is empty, it opens revert-done with the orderInfoId parsed to a long,
 * otherwise it opens that URL. As in the other click handlers, the tap is passed to the click
 * tracking aspect in a finally block.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.NumberParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingCainiaoClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;

    /**
     * Its context must be an Activity for the click to do anything.
     */
    final BoxListAdapter owner;

    /**
     * Row data captured at construction; supplies the URL and the order id.
     */
    final BoxListBean bean;

    static {
        // Prepares clickStaticPart once when the class loads.
        initStaticPart();
    }

    SuitcaseingCainiaoClickListener(final BoxListAdapter owner, BoxListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SuitcaseingAdapter.java", SuitcaseingCainiaoClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SuitcaseingCainiaoClickListener", "android.view.View", "v", "",
                "void"), 165);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            try {
                // The guard makes the Activity cast below safe to perform; with any other context
                // the tap is only tracked.
                if (owner.context instanceof Activity) {
                    // TextUtils.isEmpty treats both null and "" as empty, so either value takes
                    // the revert-done branch; for example, "" opens revert-done, while any
                    // non-empty URL is opened in the web page instead.
                    if (TextUtils.isEmpty(bean.boxCodeInfo.cainiaoIntroductionUrl)) {
                        NavigationUtils.openRevertDone(owner.context, NumberParser.parseLong(bean.orderInfoId), false);
                    } else {
                        // Opens the non-empty URL through NoticeHelper, which takes the Activity
                        // form of the context.
                        NoticeHelper.openUrl((Activity) owner.context, bean.boxCodeInfo.cainiaoIntroductionUrl);
                    }
                }
            } finally {
                // Tracking runs after either branch, and also when the context check skips both.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Propagates failures unchanged without declaring them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
