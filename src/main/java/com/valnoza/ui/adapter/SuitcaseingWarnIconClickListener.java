package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.BoxExceptionActivity;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.utils.ActionTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener that records EVENT_BOX_EXCEPTION and starts BoxExceptionActivity for the bean's
 * order.
 */
class SuitcaseingWarnIconClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;

    final BoxListAdapter owner;

    final BoxListBean bean;

    static {
        // Must run before any onClick, which reads clickStaticPart.
        initStaticPart();
    }

    SuitcaseingWarnIconClickListener(final BoxListAdapter owner, BoxListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SuitcaseingAdapter.java", SuitcaseingWarnIconClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SuitcaseingWarnIconClickListener", "android.view.View", "v", "",
                "void"), 184);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            try {
                // Tracked before the cast below, so the event is recorded even if starting the
                // screen fails.
                ActionTracker.track(ActionTracker.EVENT_BOX_EXCEPTION);
                // owner.context must be an Activity; any other Context makes this cast throw
                // ClassCastException, which leaves through the rethrow after the aspect call.
                BoxExceptionActivity.start((Activity) owner.context, bean.orderInfoId);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
